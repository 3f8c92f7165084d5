/*
 * Tree node of type ASTAdditiveExpression; jjtAccept hands the visitor this exact type, so
 * overload resolution picks the matching visit method.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTAdditiveExpression extends SimpleNode {
    public ASTAdditiveExpression(int id) {
      super(id);
    }

    public ASTAdditiveExpression(IndicatorsParserDefinition p, int id) {
      super(p, id);
    }

    /** Accept the visitor. * */
    public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
  }

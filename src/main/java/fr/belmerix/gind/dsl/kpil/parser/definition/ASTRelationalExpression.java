/*
 * Parse-tree node of type ASTRelationalExpression; jjtAccept hands the visitor this exact type, so
 * overload resolution picks the matching visit method.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTRelationalExpression extends SimpleNode {
    public ASTRelationalExpression(int id) {
      super(id);
    }

    public ASTRelationalExpression(IndicatorsParserDefinition p, int id) {
      super(p, id);
    }

    /** Accept the visitor. * */
    public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
  }

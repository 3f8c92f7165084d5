/*
 * Parse-tree node of type ASTConditionalAndExpression; jjtAccept passes itself with this exact
 * type, so overload resolution selects the matching visit method.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTConditionalAndExpression extends SimpleNode {
    public ASTConditionalAndExpression(int id) {
      super(id);
    }

    public ASTConditionalAndExpression(IndicatorsParserDefinition p, int id) {
      super(p, id);
    }

    /** Accept the visitor. * */
    public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
  }

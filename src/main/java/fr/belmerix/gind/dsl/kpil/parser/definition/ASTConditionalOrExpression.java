/*
 * Parse-tree node of type ASTConditionalOrExpression; jjtAccept passes itself with this exact
 * type, so overload resolution selects the matching visit method.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTConditionalOrExpression extends SimpleNode {
    public ASTConditionalOrExpression(int id) {
      super(id);
    }

    public ASTConditionalOrExpression(IndicatorsParserDefinition p, int id) {
      super(p, id);
    }

    /** Accept the visitor. * */
    public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
      return visitor.visit(this, data);
    }
  }

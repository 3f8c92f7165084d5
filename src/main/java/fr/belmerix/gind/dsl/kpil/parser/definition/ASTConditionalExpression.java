/*
 * Parse-tree node; jjtAccept dispatches to the ASTConditionalExpression overload of the visitor,
 * forwarding data and returning that method's result.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTConditionalExpression extends SimpleNode {
  public ASTConditionalExpression(int id) {
    super(id);
  }

  public ASTConditionalExpression(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

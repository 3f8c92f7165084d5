/*
 * Parse-tree node; jjtAccept calls the visit overload typed for ASTExpression, so visitors can
 * handle this kind separately.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTExpression extends SimpleNode {
  public ASTExpression(int id) {
    super(id);
  }

  public ASTExpression(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

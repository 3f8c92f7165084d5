/*
 * Parse-tree node; jjtAccept calls the visit overload typed for ASTNullLiteral, so visitors can
 * handle this kind separately.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTNullLiteral extends SimpleNode {
  public ASTNullLiteral(int id) {
    super(id);
  }

  public ASTNullLiteral(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

/*
 * Parse-tree node; jjtAccept calls the visit overload typed for ASTLiteral, so visitors can handle
 * this kind separately.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTLiteral extends SimpleNode {
  public ASTLiteral(int id) {
    super(id);
  }

  public ASTLiteral(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

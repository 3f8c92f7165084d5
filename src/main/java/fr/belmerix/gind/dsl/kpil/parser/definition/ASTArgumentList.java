/*
 * Parse-tree node; jjtAccept calls the visit overload typed for ASTArgumentList, so visitors can
 * handle this kind separately.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTArgumentList extends SimpleNode {
  public ASTArgumentList(int id) {
    super(id);
  }

  public ASTArgumentList(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

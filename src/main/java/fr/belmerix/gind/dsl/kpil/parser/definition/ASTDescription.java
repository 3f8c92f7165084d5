/*
 * Parse-tree node; jjtAccept calls the visit overload typed for ASTDescription, so visitors can
 * handle this kind separately.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTDescription extends SimpleNode {
  public ASTDescription(int id) {
    super(id);
  }

  public ASTDescription(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

/*
 * Parse-tree node; jjtAccept calls the visit overload typed for ASTInstruction, so visitors can
 * handle this kind separately.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTInstruction extends SimpleNode {
  public ASTInstruction(int id) {
    super(id);
  }

  public ASTInstruction(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

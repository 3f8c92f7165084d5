/*
 * Parse-tree node; jjtAccept calls the visit overload typed for ASTUnit, passing data through
 * unchanged.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTUnit extends SimpleNode {
  public ASTUnit(int id) {
    super(id);
  }

  public ASTUnit(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

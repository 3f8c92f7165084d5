/*
 * Parse-tree node whose jjtAccept routes the visitor to its ASTIndicatorDeclaration overload and
 * returns whatever that overload returns.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTIndicatorDeclaration extends SimpleNode {
  public ASTIndicatorDeclaration(int id) {
    super(id);
  }

  public ASTIndicatorDeclaration(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

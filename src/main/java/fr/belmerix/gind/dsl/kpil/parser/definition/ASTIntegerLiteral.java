/*
 * Parse-tree node whose jjtAccept routes the visitor to its ASTIntegerLiteral overload and returns
 * whatever that overload returns.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTIntegerLiteral extends SimpleNode {
  public ASTIntegerLiteral(int id) {
    super(id);
  }

  public ASTIntegerLiteral(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

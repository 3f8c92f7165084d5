/*
 * Parse-tree node whose jjtAccept routes the visitor to its ASTCharacterLiteral overload and
 * returns whatever that overload returns.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTCharacterLiteral extends SimpleNode {
  public ASTCharacterLiteral(int id) {
    super(id);
  }

  public ASTCharacterLiteral(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

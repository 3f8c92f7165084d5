/*
 * Parse-tree node whose jjtAccept routes the visitor to its ASTUnaryExpression overload and
 * returns whatever that overload returns.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTUnaryExpression extends SimpleNode {
  public ASTUnaryExpression(int id) {
    super(id);
  }

  public ASTUnaryExpression(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

/*
 * Parse-tree node whose jjtAccept routes the visitor to its ASTEqualityExpression overload and
 * returns whatever that overload returns.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTEqualityExpression extends SimpleNode {
  public ASTEqualityExpression(int id) {
    super(id);
  }

  public ASTEqualityExpression(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

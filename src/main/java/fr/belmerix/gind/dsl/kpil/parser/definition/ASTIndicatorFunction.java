/*
 * Parse-tree node whose jjtAccept routes the visitor to its ASTIndicatorFunction overload and
 * returns whatever that overload returns.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTIndicatorFunction extends SimpleNode {
  public ASTIndicatorFunction(int id) {
    super(id);
  }

  public ASTIndicatorFunction(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

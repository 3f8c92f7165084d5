/*
 * Parse-tree node; jjtAccept dispatches to the visitor's ASTArguments overload, passing the
 * caller's data through and returning its result.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTArguments extends SimpleNode {
  public ASTArguments(int id) {
    super(id);
  }

  public ASTArguments(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

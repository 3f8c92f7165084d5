/*
 * Parse-tree node; jjtAccept selects the visitor's ASTClassicFunction overload through the static
 * type of this, passing data along.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTClassicFunction extends SimpleNode {
  public ASTClassicFunction(int id) {
    super(id);
  }

  public ASTClassicFunction(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

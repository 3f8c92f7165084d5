/*
 * Parse-tree node whose jjtAccept routes the visitor to its ASTObjectiveValues overload and
 * returns whatever that overload returns.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTObjectiveValues extends SimpleNode {
  public ASTObjectiveValues(int id) {
    super(id);
  }

  public ASTObjectiveValues(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

/*
 * Parse-tree node whose jjtAccept calls the visitor's ASTAggregationType overload, letting each
 * visitor treat this node kind on its own.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTAggregationType extends SimpleNode {
  public ASTAggregationType(int id) {
    super(id);
  }

  public ASTAggregationType(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

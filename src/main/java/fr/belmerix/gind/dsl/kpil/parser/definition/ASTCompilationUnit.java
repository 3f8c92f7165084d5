/*
 * Parse-tree node returned by the parser's CompilationUnit call; jjtAccept dispatches to the
 * visitor's ASTCompilationUnit overload with the given data.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTCompilationUnit extends SimpleNode {
  public ASTCompilationUnit(int id) {
    super(id);
  }

  public ASTCompilationUnit(IndicatorsParserDefinition p, int id) {
    super(p, id);
  }

  /** Accept the visitor. * */
  public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}

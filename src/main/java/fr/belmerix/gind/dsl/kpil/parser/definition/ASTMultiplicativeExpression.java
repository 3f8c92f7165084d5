/*
 * Parse-tree node of type ASTMultiplicativeExpression; jjtAccept passes itself with this exact
 * type, so overload resolution selects the matching visit method.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTMultiplicativeExpression extends SimpleNode {
    public ASTMultiplicativeExpression(int id) {
      super(id);
    }

    public ASTMultiplicativeExpression(IndicatorsParserDefinition p, int id) {
      super(p, id);
    }

    /** Accept the visitor. * */
    public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
      return visitor.visit(this, data);
    }
  }

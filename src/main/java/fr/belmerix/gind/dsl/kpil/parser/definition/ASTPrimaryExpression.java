/*
 * Parse-tree node of type ASTPrimaryExpression; jjtAccept hands the visitor this exact type, so
 * overload resolution picks the matching visit method.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTPrimaryExpression extends SimpleNode {
    public ASTPrimaryExpression(int id) {
      super(id);
    }

    public ASTPrimaryExpression(IndicatorsParserDefinition p, int id) {
      super(p, id);
    }

    /** Accept the visitor. * */
    public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
      return visitor.visit(this, data);
    }
  }

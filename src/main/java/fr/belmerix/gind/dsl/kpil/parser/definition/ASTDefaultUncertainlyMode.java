/*
 * Parse-tree node of type ASTDefaultUncertainlyMode; jjtAccept passes itself with this exact type,
 * so overload resolution selects the matching visit method.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class ASTDefaultUncertainlyMode extends SimpleNode {
    public ASTDefaultUncertainlyMode(int id) {
      super(id);
    }

    public ASTDefaultUncertainlyMode(IndicatorsParserDefinition p, int id) {
      super(p, id);
    }

    /** Accept the visitor. * */
    public Object jjtAccept(IndicatorsParserDefinitionVisitor visitor, Object data) {
      return visitor.visit(this, data);
    }
  }

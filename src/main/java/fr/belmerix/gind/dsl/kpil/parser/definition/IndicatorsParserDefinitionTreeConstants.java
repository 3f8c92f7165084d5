/*
 * Gives each parse-tree node kind a fixed integer id and keeps a matching table of printable
 * names, so an id can be turned back into a name by indexing jjtNodeName with it.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

/**
 * Fields declared in an interface are implicitly static and final, so each id is a compile-time
 * constant.
 */
public interface IndicatorsParserDefinitionTreeConstants {
	/**
	 * Ids run from 0 to 29 with no gaps, and each is the index of its name in jjtNodeName, so
	 * adding or reordering a kind means changing both lists together.
	 */
	public int JJTCOMPILATIONUNIT = 0;
	public int JJTINDICATORDECLARATION = 1;
	public int JJTAGGREGATIONTYPE = 2;
	public int JJTDEFAULTUNCERTAINLYMODE = 3;
	public int JJTOBJECTIVEVALUES = 4;
	public int JJTUNIT = 5;
	public int JJTDESCRIPTION = 6;
	public int JJTINSTRUCTION = 7;
	public int JJTEXPRESSION = 8;
	public int JJTCONDITIONALEXPRESSION = 9;
	public int JJTCONDITIONALOREXPRESSION = 10;
	public int JJTCONDITIONALANDEXPRESSION = 11;
	public int JJTEQUALITYEXPRESSION = 12;
	public int JJTRELATIONALEXPRESSION = 13;
	public int JJTADDITIVEEXPRESSION = 14;
	public int JJTMULTIPLICATIVEEXPRESSION = 15;
	public int JJTUNARYEXPRESSION = 16;
	public int JJTPRIMARYEXPRESSION = 17;
	public int JJTINDICATORFUNCTION = 18;
	public int JJTCLASSICFUNCTION = 19;
	public int JJTMETHODNAME = 20;
	public int JJTLITERAL = 21;
	public int JJTINTEGERLITERAL = 22;
	public int JJTFLOATINGPOINTLITERAL = 23;
	public int JJTCHARACTERLITERAL = 24;
	public int JJTSTRINGLITERAL = 25;
	public int JJTBOOLEANLITERAL = 26;
	public int JJTNULLLITERAL = 27;
	public int JJTARGUMENTS = 28;
	public int JJTARGUMENTLIST = 29;

	/**
	 * Thirty entries in the same order as the ids above; for example, jjtNodeName[JJTUNIT] is
	 * "Unit".
	 */
	public String[] jjtNodeName = {
		"CompilationUnit",
		"IndicatorDeclaration",
		"AggregationType",
		"DefaultUncertainlyMode",
		"ObjectiveValues",
		"Unit",
		"Description",
		"Instruction",
		"Expression",
		"ConditionalExpression",
		"ConditionalOrExpression",
		"ConditionalAndExpression",
		"EqualityExpression",
		"RelationalExpression",
		"AdditiveExpression",
		"MultiplicativeExpression",
		"UnaryExpression",
		"PrimaryExpression",
		"IndicatorFunction",
		"ClassicFunction",
		"MethodName",
		"Literal",
		"IntegerLiteral",
		"FloatingPointLiteral",
		"CharacterLiteral",
		"StringLiteral",
		"BooleanLiteral",
		"NullLiteral",
		"Arguments",
		"ArgumentList",
	};
}

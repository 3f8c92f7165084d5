/*
 * Base visitor in which every overload does the same thing: it visits the node's children with the
 * same data and hands that data back unchanged. Subclasses override only the node types they care
 * about and inherit a full walk of the tree for the rest. An override that calls neither
 * defaultVisit nor childrenAccept stops the walk below its node.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public class IndicatorsParserDefinitionDefaultVisitor implements IndicatorsParserDefinitionVisitor {
	/** visitor pattern **/
	public Object defaultVisit(SimpleNode node, Object data) {
		node.childrenAccept(this, data);
		return data;
	}

	/**
	 * Fallback for a plain SimpleNode; the overload is chosen by the static type at the call site,
	 * which is why each AST class's jjtAccept passes this with its own type.
	 */
	public Object visit(SimpleNode node, Object data) {
		return defaultVisit(node, data);
	}

	/**
	 * The root is handled like every other node, so running this base class alone walks the whole
	 * tree and changes nothing.
	 */
	public Object visit(ASTCompilationUnit node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTIndicatorDeclaration node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTAggregationType node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTDefaultUncertainlyMode node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTObjectiveValues node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTUnit node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTDescription node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTInstruction node, Object data) {
		return defaultVisit(node, data);
	}

	/**
	 * Expression nodes and their nested forms below all just pass data down to their children.
	 */
	public Object visit(ASTExpression node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTConditionalExpression node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTConditionalOrExpression node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTConditionalAndExpression node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTEqualityExpression node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTRelationalExpression node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTAdditiveExpression node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTMultiplicativeExpression node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTUnaryExpression node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTPrimaryExpression node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTIndicatorFunction node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTClassicFunction node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTMethodName node, Object data) {
		return defaultVisit(node, data);
	}

	/**
	 * The literal overloads behave the same way; a subclass reading token values would override
	 * them.
	 */
	public Object visit(ASTLiteral node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTIntegerLiteral node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTFloatingPointLiteral node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTCharacterLiteral node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTStringLiteral node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTBooleanLiteral node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTNullLiteral node, Object data) {
		return defaultVisit(node, data);
	}

	public Object visit(ASTArguments node, Object data) {
		return defaultVisit(node, data);
	}

	/**
	 * Last overload; like the others, it returns data unchanged after its children are visited.
	 */
	public Object visit(ASTArgumentList node, Object data) {
		return defaultVisit(node, data);
	}

}

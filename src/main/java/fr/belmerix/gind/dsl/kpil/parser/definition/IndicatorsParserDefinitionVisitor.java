/*
 * Defines the double-dispatch contract for walking the indicator parse tree: a node's accept call
 * hands itself to the visit overload for its own class, along with a data object chosen by the
 * caller. The Object each overload returns is whatever the implementing visitor builds, such as
 * generated text. There is one overload per node class plus a fallback for the base node type.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public interface IndicatorsParserDefinitionVisitor {
  /**
   * Fallback for arguments typed only as the base class; Java picks an overload from the static
   * type of the argument, so this one is chosen when no more specific overload matches at compile
   * time.
   */
  public Object visit(SimpleNode node, Object data);

  public Object visit(ASTCompilationUnit node, Object data);

  public Object visit(ASTIndicatorDeclaration node, Object data);

  public Object visit(ASTAggregationType node, Object data);

  public Object visit(ASTDefaultUncertainlyMode node, Object data);

  public Object visit(ASTObjectiveValues node, Object data);

  public Object visit(ASTUnit node, Object data);

  public Object visit(ASTDescription node, Object data);

  public Object visit(ASTInstruction node, Object data);

  public Object visit(ASTExpression node, Object data);

  public Object visit(ASTConditionalExpression node, Object data);

  public Object visit(ASTConditionalOrExpression node, Object data);

  public Object visit(ASTConditionalAndExpression node, Object data);

  public Object visit(ASTEqualityExpression node, Object data);

  public Object visit(ASTRelationalExpression node, Object data);

  public Object visit(ASTAdditiveExpression node, Object data);

  public Object visit(ASTMultiplicativeExpression node, Object data);

  public Object visit(ASTUnaryExpression node, Object data);

  public Object visit(ASTPrimaryExpression node, Object data);

  public Object visit(ASTIndicatorFunction node, Object data);

  public Object visit(ASTClassicFunction node, Object data);

  public Object visit(ASTMethodName node, Object data);

  public Object visit(ASTLiteral node, Object data);

  public Object visit(ASTIntegerLiteral node, Object data);

  public Object visit(ASTFloatingPointLiteral node, Object data);

  public Object visit(ASTCharacterLiteral node, Object data);

  public Object visit(ASTStringLiteral node, Object data);

  public Object visit(ASTBooleanLiteral node, Object data);

  public Object visit(ASTNullLiteral node, Object data);

  public Object visit(ASTArguments node, Object data);

  public Object visit(ASTArgumentList node, Object data);
}

package fr.belmerix.gind.dsl.kpil.parser.definition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * Parcours de l'arbre syntaxique et génération
 * du code sous forme de chaine => Typiquement l'equivalent du toString
 */
public class PrintVisitor implements IndicatorsParserDefinitionVisitor {

	/**
	 * Concatenates each child's text with no separator, so spacing must come from the parent
	 * visitor; null children yield "".
	 */
	public String stringVisitor(Node[] children, Object data) {
		StringBuffer res = new StringBuffer();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				res.append(children[i].jjtAccept(this, data));
			}
		}
		return res.toString();
	}

	/**
	 * Only concrete AST subclasses are expected here, so a bare SimpleNode aborts printing.
	 */
	public Object visit(SimpleNode node, Object data) {
		throw new RuntimeException("Visit SimpleNode");
	}

	public Object visit(ASTCompilationUnit node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTIndicatorDeclaration node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTInstruction node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTExpression node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTConditionalExpression node, Object data) {
		
		// One child is a plain expression; any other count is printed as condition, then-branch
		// and else-branch, giving "a?b:c" with no spaces.
		if (node.children.length==1) {
			return stringVisitor(node.children, data);			
		} else {
			return node.children[0].jjtAccept(this, data)+"?"+
					node.children[1].jjtAccept(this, data)+":"+
					node.children[2].jjtAccept(this, data);			
		}
	}

	public Object visit(ASTConditionalOrExpression node, Object data) {
		/*
		 * On cree nos espaces autour des operateurs pour s'assurer de la bonne lecture
		 * des Tokens par le parser
		 * Comme on ne cree pas de fils pour les Tokens cela nous oblige a les gerer a ce niveau
		 */
		String res = "";
		if (node.children != null) {
			for (int i = 0; i < node.children.length; i++) {
				// Each operand gets a trailing separator, then the last one is trimmed: "a","b"
				// gives "a || b || " and then "a || b"; with no children the result stays "".
				res += node.children[i].jjtAccept(this, data) + " || ";
			}
		}
		if (res.endsWith(" || ")) {
			res = res.substring(0, res.length() - " || ".length());			
		}
		return res;
	}

	public Object visit(ASTConditionalAndExpression node, Object data) {
		/*
		 * On cree nos espaces autour des operateurs pour s'assurer de la bonne lecture
		 * des Tokens par le parser
		 * Comme on ne cree pas de fils pour les Tokens cela nous oblige a les gerer a ce niveau
		 */
		String res = "";
		if (node.children != null) {
			for (int i = 0; i < node.children.length; i++) {
				res += node.children[i].jjtAccept(this, data) + " && ";
			}
		}
		if (res.endsWith(" && ")) {
			res = res.substring(0, res.length() - " && ".length());			
		}
		return res;
	}

	public Object visit(ASTEqualityExpression node, Object data) {
		/*
		 * On cree nos espaces autour des operateurs pour s'assurer de la bonne lecture
		 * des Tokens par le parser
		 * Comme on ne cree pas de fils pour les Tokens cela nous oblige a les gerer a ce niveau
		 */
		String res = "";
		if (node.children != null) {
			for (int i = 0; i < node.children.length; i++) {
				// The node holds a single operator in value, placed between every pair of
				// operands: "x","1" with "==" gives "x == 1".
				res += node.children[i].jjtAccept(this, data)+" "+node.value+" ";
			}
		}
		if (res.endsWith(" "+node.value+" ")) {
			res = res.substring(0, res.length()-(" "+node.value+" ").length());
		}
		return res;
	}

	public Object visit(ASTRelationalExpression node, Object data) {
		/*
		 * On cree nos espaces autour des operateurs pour s'assurer de la bonne lecture
		 * des Tokens par le parser
		 * Comme on ne cree pas de fils pour les Tokens cela nous oblige a les gerer a ce niveau
		 */
		String res = "";
		if (node.children != null) {
			for (int i = 0; i < node.children.length; i++) {
				res += node.children[i].jjtAccept(this, data)+" "+node.value+" ";
			}
		}
		if (res.endsWith(" "+node.value+" ")) {
			res = res.substring(0, res.length()-(" "+node.value+" ").length());
		}
		return res;
	}

	public Object visit(ASTAdditiveExpression node, Object data) {
		/*
		 * On cree nos espaces autour des operateurs pour s'assurer de la bonne lecture
		 * des Tokens par le parser
		 * Comme on ne cree pas de fils pour les Tokens cela nous oblige a les gerer a ce niveau
		 */
		String res = "";
		if (node.children != null) {
			for (int i = 0; i < node.children.length; i++) {
				res += node.children[i].jjtAccept(this, data)+" "+node.value+" ";
			}
		}
		if (res.endsWith(" "+node.value+" ")) {
			res = res.substring(0, res.length()-(" "+node.value+" ").length());
		}
		return res;
	}

	public Object visit(ASTMultiplicativeExpression node, Object data) {
		/*
		 * On cree nos espaces autour des operateurs pour s'assurer de la bonne lecture
		 * des Tokens par le parser
		 * Comme on ne cree pas de fils pour les Tokens cela nous oblige a les gerer a ce niveau
		 */
		String res = "";
		if (node.children != null) {
			for (int i = 0; i < node.children.length; i++) {
				res += node.children[i].jjtAccept(this, data)+" "+node.value+" ";
			}
		}
		if (res.endsWith(" "+node.value+" ")) {
			res = res.substring(0, res.length()-(" "+node.value+" ").length());
		}
		return res;
	}

	public Object visit(ASTUnaryExpression node, Object data) {
		// "!" is emitted only when the single child is itself a unary expression; any other child
		// prints unchanged.
		if (node.children[0] instanceof ASTUnaryExpression) {
			return "!"+stringVisitor(node.children, data);	
		} else {
			return stringVisitor(node.children, data);			
		}
	}

	public Object visit(ASTPrimaryExpression node, Object data) {
		// A first child that is an ASTExpression marks a parenthesised group, so the brackets are
		// written back around it.
		if (node.children[0] instanceof ASTExpression) {
			return "("+stringVisitor(node.children, data)+")";	
		} else {
			return stringVisitor(node.children, data);			
		}
	}

	public Object visit(ASTLiteral node, Object data) {
		// Literal text comes from node.value as stored; children are not printed.
		return node.value;
	}

	public Object visit(ASTArguments node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTArgumentList node, Object data) {
		/*
		 * On cree nos espaces autour des operateurs pour s'assurer de la bonne lecture
		 * des Tokens par le parser
		 * Comme on ne cree pas de fils pour les Tokens cela nous oblige a les gerer a ce niveau
		 */
		String res = "";
		if (node.children != null) {
			for (int i = 0; i < node.children.length; i++) {
				// Arguments are joined with ", " and the trailing one is trimmed, as for the
				// operators.
				res += node.children[i].jjtAccept(this, data) + ", ";
			}
		}
		if (res.endsWith(", ")) {
			res = res.substring(0, res.length() - ", ".length());			
		}
		return res;
	}

	public Object visit(ASTIndicatorFunction node, Object data) {
		String res = stringVisitor(node.children, data);
		JSONObject json = (JSONObject) node.value;
		String indicatorName = json.getString("indicatorName");
		String indicatorConcept = json.getString("indicatorConcept");
		
		// Printed as "#concept:name(children)": concept "Function" and name "duration" with no
		// children give "#Function:duration()".
		return "#"+indicatorConcept+":"+indicatorName+"("+res+")";
	}

	public Object visit(ASTClassicFunction node, Object data) {
		List<Node> childs = new ArrayList<>();
		if (node.children != null) {
			// Starts at 1 because child 0 is the method-name node; the name is printed from the
			// token image instead.
			for (int i = 1; i < node.children.length; i++) {
				childs.add(node.children[i]);
			}
		}
		String res = stringVisitor(childs.toArray(new Node[childs.size()]), data);
		JSONObject json = (JSONObject) node.value;
		Token t = (Token) json.get("token");
		String methodName = t.image;
		
		return methodName+"("+res+")";
	}

	public Object visit(ASTMethodName node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTUnit node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTDescription node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTAggregationType node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTDefaultUncertainlyMode node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTObjectiveValues node, Object data) {
		return stringVisitor(node.children, data);
	}

	/**
	 * These literal nodes print only their children, so a leaf gives "".
	 */
	public Object visit(ASTIntegerLiteral node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTFloatingPointLiteral node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTCharacterLiteral node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTStringLiteral node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTBooleanLiteral node, Object data) {
		return stringVisitor(node.children, data);
	}

	public Object visit(ASTNullLiteral node, Object data) {
		return stringVisitor(node.children, data);
	}
}

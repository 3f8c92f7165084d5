/*
 * Checks that a parsed indicator definition is type-consistent by visiting each node and returning
 * a DataType, throwing a RuntimeException at the first inconsistency. The symbol table of
 * indicator definitions, keyed as "concept:name", is validated when the visitor is built and then
 * consulted for every indicator reference. The data argument must be one HashMap<String, Object>
 * context shared by the whole walk: indicator and classic function visits store "line" in it, and
 * later type errors read whatever line was stored last. Most nodes use typeChecking, where every
 * child must yield the same single type, which becomes the node's type.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

import fr.belmerix.gind.indicators.GJaxbAggregationType;
import fr.belmerix.gind.indicators.GJaxbIndicatorDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
 * Parcours de l'arbre syntaxique et vérification de la coherence
 * des types
 */
public class TypeCheckVisitor implements IndicatorsParserDefinitionVisitor {
	
	/**
	 * Only key presence is tested during the walk, using the same "concept:name" form built at the
	 * indicator visit.
	 */
	private Hashtable<String, GJaxbIndicatorDefinition> symbolTable = null;

	/**
	 * Construction fails unless the table holds "Function:duration" with aggregation type
	 * MAXBYPATH; a null table fails with a NullPointerException on the first lookup.
	 */
	public TypeCheckVisitor(Hashtable<String, GJaxbIndicatorDefinition> symbolTable) {
		this.symbolTable = symbolTable;
		if(!this.symbolTable.containsKey("Function:duration")) {
			throw new RuntimeException("duration indicator is not defined !!!");
		}
		GJaxbIndicatorDefinition duration = this.symbolTable.get("Function:duration");
		// A duration entry whose aggregation type is null falls into the else branch and is
		// rejected as well.
		if (duration.getAggregationType()!=null && 
			duration.getAggregationType().equals(GJaxbAggregationType.MAXBYPATH)) {
			// Fin OK
		} else {
			throw new RuntimeException("Wrong definition for duration: aggregationType must be set at 'maxByPath'");			
		}
	}

	public Object visit(SimpleNode node, Object data) {
		throw new RuntimeException("Visit SimpleNode");
	}

	/**
	 * Children are grouped by returned type and exactly one distinct type is accepted. For
	 * example, Number and Number give {Number:[a,b]}, size 1, so Number; Number and String give
	 * size 2 and throw. Null or empty children leave the map empty, size 0, which also throws.
	 */
	public DataType typeChecking(Node[] children, Object data) {
		Map<DataType, List<Node>> map = new HashMap<>();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				DataType type = (DataType) children[i].jjtAccept(this, data);
				if (!map.containsKey(type)) {
					map.put(type, new ArrayList<>());
				}
				map.get(type).add(children[i]);
			}
		}
		if (map.size() == 1) {
			return map.keySet().iterator().next();
		} else {
			// The cast requires data to be a HashMap; the reported line may come from an earlier
			// node, or be null if no function has been visited yet.
			HashMap<String, Object> context = (HashMap<String, Object>) data;
			throw new RuntimeException("Type Error at line "+context.get("line"));		
		}
	}

	/**
	 * Children results are discarded; this node only walks them so their checks can throw.
	 */
	public Object visit(ASTCompilationUnit node, Object data) {
		node.childrenAccept(this, data);
		return null;
	}

	public Object visit(ASTIndicatorDeclaration node, Object data) {
		node.childrenAccept(this, data);
		return null;
	}

	public Object visit(ASTInstruction node, Object data) {
		return typeChecking(node.children, data);
	}

	public Object visit(ASTExpression node, Object data) {
		return typeChecking(node.children, data);
	}

	public Object visit(ASTConditionalExpression node, Object data) {
		// A ternary's condition must be Boolean and its two branches must share the type it returns.
		if (node.children.length == 1) {
			return typeChecking(node.children, data);
		}
		if (node.children[0].jjtAccept(this, data) != DataType.TypeBoolean) {
			HashMap<String, Object> context = (HashMap<String, Object>) data;
			throw new RuntimeException("Type Error at line "+context.get("line"));
		}
		// copyOfRange(1, 3) takes indices 1 and 2, the two branches, whose common type is
		// returned.
		return typeChecking(Arrays.copyOfRange(node.children, 1, 3), data);
	}

	public Object visit(ASTConditionalOrExpression node, Object data) {
		return typeChecking(node.children, data);
	}

	public Object visit(ASTConditionalAndExpression node, Object data) {
		return typeChecking(node.children, data);
	}

	/**
	 * A single child passes its type through; two or more children of one type, such as 3 == 4
	 * giving Number and Number, yield Boolean.
	 */
	public Object visit(ASTEqualityExpression node, Object data) {
		DataType res = typeChecking(node.children, data);
		if (node.children.length > 1) {
			return DataType.TypeBoolean;
		} else {
			return res;
		}
	}

	public Object visit(ASTRelationalExpression node, Object data) {
		// Operands of one type compared give Boolean, as for equality.
		typeChecking(node.children, data);
		// Unlike equality, a lone operand also yields Boolean here.
		return DataType.TypeBoolean;
	}

	public Object visit(ASTAdditiveExpression node, Object data) {
		return typeChecking(node.children, data);
	}

	public Object visit(ASTMultiplicativeExpression node, Object data) {
		return typeChecking(node.children, data);
	}

	/**
	 * The operand's type is returned unchanged, whether or not a negation is present.
	 */
	public Object visit(ASTUnaryExpression node, Object data) {
		return typeChecking(node.children, data);
	}

	public Object visit(ASTPrimaryExpression node, Object data) {
		return typeChecking(node.children, data);
	}

	/**
	 * The literal's type comes from its single typed literal child.
	 */
	public Object visit(ASTLiteral node, Object data) {
		return typeChecking(node.children, data);
	}

	public Object visit(ASTArguments node, Object data) {
		return typeChecking(node.children, data);
	}

	public Object visit(ASTArgumentList node, Object data) {
		return typeChecking(node.children, data);
	}

	/**
	 * Every indicator reference has type Number. If children are present, children[0] must be a
	 * conditional expression of Boolean type, and the "concept:name" key must exist in the symbol
	 * table.
	 */
	public Object visit(ASTIndicatorFunction node, Object data) {
		JSONObject json = (JSONObject) node.value;
		Token t = (Token) json.get("token");
		String indicatorName = json.getString("indicatorName");
		String indicatorConcept = json.getString("indicatorConcept");		
		int line = t.beginLine;
		HashMap<String, Object> context = (HashMap<String, Object>) data;
		// The line is stored before the condition check, so a type error inside the condition
		// reports this line.
		context.put("line", line);
		if (node.children!=null && node.children.length > 0) {
		    ASTConditionalExpression condition = (ASTConditionalExpression) node.children[0];
		    if (condition.jjtAccept(this, data) != DataType.TypeBoolean) {
		    	throw new RuntimeException("Type error in condition in indicator '"+indicatorConcept+":"+indicatorName+"' at line: "+line);
		    }
		}
		if (!symbolTable.containsKey(indicatorConcept+":"+indicatorName)) {		
		    throw new RuntimeException(indicatorConcept+":"+indicatorName+" indicator is not defined at line: "+line);
		}
		return DataType.TypeNumber;
	}

	/**
	 * children[1] must be ASTArguments. All argument nodes are visited before the name is checked,
	 * so errors inside the arguments throw first and report the previously stored line. For
	 * example, property("x") has one String argument and returns String.
	 */
	public Object visit(ASTClassicFunction node, Object data) {
		List<Node> argsNode = new ArrayList<>(); 
		ASTArguments args = (ASTArguments) node.children[1];
		if (args.children!=null) {
			ASTArgumentList argsList = (ASTArgumentList) args.children[0];
			// Arrays.asList gives a fixed-size view; the list is only read below.
			argsNode = Arrays.asList(argsList.children);
		}
		argsNode.forEach(n -> n.jjtAccept(this, data));
		JSONObject json = (JSONObject) node.value;
		Token t = (Token) json.get("token");
		String methodName = t.image;
		int line = t.beginLine;
		HashMap<String, Object> context = (HashMap<String, Object>) data;
		context.put("line", line);
        // Any name outside these four is rejected. Arity and types then depend on the name:
        // property and lp take exactly one String, functionType takes none, and number takes zero
        // or one argument of any type.
        List<String> predefinedMethods = Arrays.asList("property", "lp", "functionType", "number");
        if (!predefinedMethods.contains(methodName)) {
        	throw new RuntimeException(methodName+" method is unknown at line: "+line);
        } else {
        	if ("property".equals(methodName)) {
        		if(argsNode.size()==0) {
        			throw new RuntimeException("Not enough arguments in 'property' method at line: "+line);
        		}
        		if(argsNode.size()>1) {
        			throw new RuntimeException("Two much arguments in 'property' method at line: "+line);
        		}
        		// The argument is visited a second time here to obtain its type.
        		if (argsNode.get(0).jjtAccept(this, data)!= DataType.TypeString) {
        			throw new RuntimeException("Type error in arguments in 'property' method at line: "+line);
        		}
        		return DataType.TypeString;        		
        	} else if ("lp".equals(methodName)) {
        		if(argsNode.size()==0) {
        			throw new RuntimeException("Not enough arguments in 'lp' method at line: "+line);
        		}
        		if(argsNode.size()>1) {
        			throw new RuntimeException("Two much arguments in 'lp' method at line: "+line);
        		}
        		if (argsNode.get(0).jjtAccept(this, data)!= DataType.TypeString) {
        			throw new RuntimeException("Type error in arguments in 'lp' method at line: "+line);
        		}
        		return DataType.TypeString;          		
        	} else if ("functionType".equals(methodName)) {
        		if(argsNode.size()>0) {
        			throw new RuntimeException("Two much arguments in 'functionType' method at line: "+line);
        		}
        		return DataType.TypeString;
        	} else if ("number".equals(methodName)) {
        		if(argsNode.size()>1) {
        			throw new RuntimeException("Two much arguments in 'number' method at line: "+line);
        		}
        		return DataType.TypeNumber;
        	} else {
        	    throw new RuntimeException("Undefined method: "+methodName);
        	}
        }
	}

	/**
	 * Definition metadata nodes carry no expression value and are typed Unknown.
	 */
	public Object visit(ASTMethodName node, Object data) {
		return DataType.TypeUnknown;
	}

	public Object visit(ASTUnit node, Object data) {
		return DataType.TypeUnknown;
	}

	public Object visit(ASTDescription node, Object data) {
		return DataType.TypeUnknown;
	}

	public Object visit(ASTAggregationType node, Object data) {
		return DataType.TypeUnknown;
	}

	public Object visit(ASTDefaultUncertainlyMode node, Object data) {
		return DataType.TypeUnknown;
	}

	public Object visit(ASTObjectiveValues node, Object data) {
		return DataType.TypeUnknown;
	}

	/**
	 * Integer and floating-point literals share the Number type, so they can be mixed in one
	 * expression.
	 */
	public Object visit(ASTIntegerLiteral node, Object data) {
		return DataType.TypeNumber;
	}

	public Object visit(ASTFloatingPointLiteral node, Object data) {
		return DataType.TypeNumber;
	}

	public Object visit(ASTCharacterLiteral node, Object data) {
		return DataType.TypeCharacter;
	}

	public Object visit(ASTStringLiteral node, Object data) {
		return DataType.TypeString;
	}

	public Object visit(ASTBooleanLiteral node, Object data) {
		return DataType.TypeBoolean;
	}

	/**
	 * A null literal is typed Unknown, which differs from every other literal type in
	 * typeChecking.
	 */
	public Object visit(ASTNullLiteral node, Object data) {
		return DataType.TypeUnknown;
	}
}

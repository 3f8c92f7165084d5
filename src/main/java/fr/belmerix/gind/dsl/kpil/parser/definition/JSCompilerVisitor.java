/*
 * Compiles the expression part of a parsed indicator into JavaScript source text. Each visit
 * returns its subtree's code as a string, built by visiting children through jjtAccept, so code
 * nests from literals up to the top expression. Binary operators become nested calls on
 * indEvaluator, and indicator references become evaluateIndicatorByName calls that also name
 * indicators, nodeModel and context, so the script runs only where those names are defined.
 * Declaration and metadata nodes yield null, and a bare SimpleNode throws.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

import java.util.LinkedList;

import org.json.JSONObject;

public class JSCompilerVisitor implements IndicatorsParserDefinitionVisitor {
    /**
     * Throws so that a node typed only as the base class aborts compilation instead of producing
     * partial code.
     */
    public Object visit(SimpleNode node, Object data) {
        throw new RuntimeException("Visit SimpleNode");
    }

    /**
     * Returns null without visiting its children, so code is produced only when the walk starts at
     * or below an Instruction.
     */
    public Object visit(ASTCompilationUnit node, Object data) {
        return null;
    }

    public Object visit(ASTIndicatorDeclaration node, Object data) {
        return null;
    }

    /**
     * Passes the first child's result through unchanged, keeping its type instead of converting it
     * to String.
     */
    public Object visit(ASTInstruction node, Object data) {
        return node.children[ 0 ].jjtAccept(this, data);
    }

    /**
     * Narrowing the return type to String is a legal covariant override, but callers going through
     * the interface still see Object, which is why child results are converted with toString().
     */
    public String visit(ASTExpression node, Object data) {
        return node.children[ 0 ].jjtAccept(this, data).toString();
    }

    /**
     * With three children the node is a ternary and is emitted as plain JavaScript: children c, t,
     * e give "c ? t : e". With one child, the child's code passes through.
     */
    public String visit(ASTConditionalExpression node, Object data) {
        if (node.children.length > 1) {
            StringBuffer res = new StringBuffer();
            res.append(node.children[ 0 ].jjtAccept(this, data));
            res.append(" ? ");
            res.append(node.children[ 1 ].jjtAccept(this, data));
            res.append(" : ");
            res.append(node.children[ 2 ].jjtAccept(this, data));
            return res.toString();
        } else {
            return node.children[ 0 ].jjtAccept(this, data).toString();
        }
    }

    /**
     * Folds left to right: a, b, c give compare(compare(a, "||", b), "||", c).
     */
    public String visit(ASTConditionalOrExpression node, Object data) {
        if (node.children.length > 1) {
            StringBuffer res = new StringBuffer();
            LinkedList<String> queue = new LinkedList<String>();
            for (int i = 0; i < node.children.length; i++) {
                // Children are compiled first, in source order, and queued so that the fold below
                // consumes them from the left.
                queue.addLast((node.children[ i ].jjtAccept(this, data).toString()));
            }
            while (queue.size() > 1) {
                String left = queue.poll();
                String right = queue.poll();
                String newCond = "indEvaluator.compare(" + left + ", \"||\", " + right + ")";
                // Putting the combined call back at the front rather than the end is what makes
                // the fold left-associative.
                queue.addFirst(newCond);
            }
            res.append(queue.poll());
            return res.toString();
        } else {
            return node.children[ 0 ].jjtAccept(this, data).toString();
        }
    }

    public Object visit(ASTConditionalAndExpression node, Object data) {
        if (node.children.length > 1) {
            StringBuffer res = new StringBuffer();
            LinkedList<String> queue = new LinkedList<String>();
            for (int i = 0; i < node.children.length; i++) {
                queue.addLast((node.children[ i ].jjtAccept(this, data).toString()));
            }
            while (queue.size() > 1) {
                String left = queue.poll();
                String right = queue.poll();
                String newCond = "indEvaluator.compare(" + left + ", \"&&\", " + right + ")";
                queue.addFirst(newCond);
            }
            res.append(queue.poll());
            return res.toString();
        } else {
            return node.children[ 0 ].jjtAccept(this, data).toString();
        }
    }

    public Object visit(ASTEqualityExpression node, Object data) {
        if (node.children.length > 1) {
            StringBuffer res = new StringBuffer();
            LinkedList<String> queue = new LinkedList<String>();
            for (int i = 0; i < node.children.length; i++) {
                queue.addLast((node.children[ i ].jjtAccept(this, data).toString()));
            }
            while (queue.size() > 1) {
                String left = queue.poll();
                String right = queue.poll();
                // The operator text comes from node.value and is the same for every pair. Children
                // a, b, c with value "==" give indEvaluator.compare(indEvaluator.compare(a, "==",
                // b), "==", c).
                String newCond = "indEvaluator.compare(" + left + ", \"" + node.value + "\", " + right + ")";
                queue.addFirst(newCond);
            }
            res.append(queue.poll());
            return res.toString();
        } else {
            return node.children[ 0 ].jjtAccept(this, data).toString();
        }
    }

    /**
     * Mirrors the equality case: relational operators also go through indEvaluator.compare, with
     * node.value as the operator string.
     */
    public Object visit(ASTRelationalExpression node, Object data) {
        if (node.children.length > 1) {
            StringBuffer res = new StringBuffer();
            LinkedList<String> queue = new LinkedList<String>();
            for (int i = 0; i < node.children.length; i++) {
                queue.addLast((node.children[ i ].jjtAccept(this, data).toString()));
            }
            while (queue.size() > 1) {
                String left = queue.poll();
                String right = queue.poll();
                String newCond = "indEvaluator.compare(" + left + ", \"" + node.value + "\", " + right + ")";
                queue.addFirst(newCond);
            }
            res.append(queue.poll());
            return res.toString();
        } else {
            return node.children[ 0 ].jjtAccept(this, data).toString();
        }
    }

    /**
     * Arithmetic folds the same way but through indEvaluator.calculate. Children x, y, z with
     * value "+" give calculate(calculate(x, "+", y), "+", z).
     */
    public Object visit(ASTAdditiveExpression node, Object data) {
        if (node.children.length > 1) {
            StringBuffer res = new StringBuffer();
            LinkedList<String> queue = new LinkedList<String>();
            for (int i = 0; i < node.children.length; i++) {
                queue.addLast((node.children[ i ].jjtAccept(this, data).toString()));
            }
            while (queue.size() > 1) {
                String left = queue.poll();
                String right = queue.poll();
                String newCond = "indEvaluator.calculate(" + left + ", \"" + node.value + "\", " + right + ")";
                queue.addFirst(newCond);
            }
            res.append(queue.poll());
            return res.toString();
        } else {
            return node.children[ 0 ].jjtAccept(this, data).toString();
        }
    }

    public Object visit(ASTMultiplicativeExpression node, Object data) {
        if (node.children.length > 1) {
            StringBuffer res = new StringBuffer();
            LinkedList<String> queue = new LinkedList<String>();
            for (int i = 0; i < node.children.length; i++) {
                queue.addLast((node.children[ i ].jjtAccept(this, data).toString()));
            }
            while (queue.size() > 1) {
                String left = queue.poll();
                String right = queue.poll();
                String newCond = "indEvaluator.calculate(" + left + ", \"" + node.value + "\", " + right + ")";
                queue.addFirst(newCond);
            }
            res.append(queue.poll());
            return res.toString();
        } else {
            return node.children[ 0 ].jjtAccept(this, data).toString();
        }
    }

    public String visit(ASTUnaryExpression node, Object data) {
        // Each UnaryExpression whose child is another UnaryExpression adds one "!" before the
        // child's code; any other child passes through unchanged.
        if (node.children[ 0 ] instanceof ASTUnaryExpression) {
            return "!" + node.children[ 0 ].jjtAccept(this, data);
        } else {
            return node.children[ 0 ].jjtAccept(this, data).toString();
        }
    }

    public String visit(ASTPrimaryExpression node, Object data) {
        return node.children[ 0 ].jjtAccept(this, data).toString();
    }

    public String visit(ASTLiteral node, Object data) {
        return node.children[ 0 ].jjtAccept(this, data).toString();
    }

    /**
     * Emits the stored value's text directly, so that text must already be a JavaScript boolean
     * literal.
     */
    public String visit(ASTBooleanLiteral node, Object data) {
        return node.value.toString();
    }

    public String visit(ASTNullLiteral node, Object data) {
        return "null";
    }

    public String visit(ASTArguments node, Object data) {
        // With no children the call receives JavaScript null instead of an array; otherwise it
        // uses the first child's code.
        if (node.children != null) {
            return node.children[ 0 ].jjtAccept(this, data).toString();
        } else {
            return "null";
        }
    }

    /**
     * Builds a JavaScript array literal from the compiled arguments in order: children a and b
     * give "[a, b]", and one child gives "[a]".
     */
    public Object visit(ASTArgumentList node, Object data) {
        if (node.children.length > 1) {
            StringBuffer res = new StringBuffer();
            res.append("[");
            res.append(node.children[ 0 ].jjtAccept(this, data));
            for (int i = 1; i < node.children.length; i++) {
                res.append(", ");
                res.append(node.children[ i ].jjtAccept(this, data));
            }
            res.append("]");
            return res.toString();
        } else {
            return "[" + node.children[ 0 ].jjtAccept(this, data).toString() + "]";
        }
    }

    public Object visit(ASTIndicatorFunction node, Object data) {
        // node.value must be a JSONObject holding indicatorName and indicatorConcept; the cast
        // fails on any other type, and getString throws if a key is absent.
        JSONObject json = (JSONObject) node.value;
        String indicatorName = json.getString("indicatorName");
        String indicatorConcept = json.getString("indicatorConcept");
        String conditionToEvaluate = null;
        // Without children the indicator is evaluated unconditionally, with the literal true.
        // Otherwise the first child's code has its double quotes escaped and is wrapped in quotes,
        // so the condition reaches the evaluator as a string rather than being evaluated in place.
        // An empty children array leaves the condition null, which concatenates as the text null.
        if (node.children == null) {
            conditionToEvaluate = "true";
        } else if (node.children != null && node.children.length > 0) {
            conditionToEvaluate = "\"" + node.children[ 0 ].jjtAccept(this, data).toString().replace("\"", "\\\"") + "\"";
        }
        // The indicator is addressed as concept:name; for example, concept "Sales" and name
        // "Total" give "Sales:Total".
        return "indEvaluator.evaluateIndicatorByName(\"" + indicatorConcept + ":" + indicatorName + "\", indicators, nodeModel, context, " + conditionToEvaluate + ")";
    }

    public Object visit(ASTClassicFunction node, Object data) {
        JSONObject json = (JSONObject) node.value;
        // The function name is the image of the Token stored under the "token" key. The child at
        // index 1 supplies the argument array, and the child at index 0 is not visited.
        Token t = (Token) json.get("token");
        String functionName = t.image;
        String params = node.children[ 1 ].jjtAccept(this, data).toString();
        return "indEvaluator.applyClassicFunction(\"" + functionName + "\", " + params + ", nodeModel)";
    }

    public Object visit(ASTMethodName node, Object data) {
        return null;
    }

    public Object visit(ASTUnit node, Object data) {
        return null;
    }

    public Object visit(ASTDescription node, Object data) {
        return null;
    }

    public Object visit(ASTAggregationType node, Object data) {
        return null;
    }

    public Object visit(ASTDefaultUncertainlyMode node, Object data) {
        return null;
    }

    public Object visit(ASTObjectiveValues node, Object data) {
        return null;
    }

    /**
     * The numeric literal's text is inserted verbatim into a Number constructor, so 42 becomes
     * "new Number(42)".
     */
    public String visit(ASTIntegerLiteral node, Object data) {
        return "new Number(" + node.value.toString() + ")";
    }

    public String visit(ASTFloatingPointLiteral node, Object data) {
        return "new Number(" + node.value.toString() + ")";
    }

    /**
     * The literal's text is inserted verbatim into a String constructor, with no quoting or
     * escaping added here; string literals below are handled the same way.
     */
    public String visit(ASTCharacterLiteral node, Object data) {
        return "new String(" + node.value.toString() + ")";
    }

    public String visit(ASTStringLiteral node, Object data) {
        return "new String(" + node.value.toString() + ")";
    }


}

/*
 * Walks a parsed script and collects indicator definitions in a table that stays on this visitor
 * instance across visits. A declaration passes its new definition down as the visit data, and each
 * property node below writes one field into it. An instruction inside a declaration is printed
 * back to text and stored as the expression. Outside a declaration the data is null, so property
 * nodes cannot appear there without a ClassCastException or NullPointerException, and instructions
 * are skipped.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

import fr.belmerix.gind.indicators.GJaxbAggregationType;
import fr.belmerix.gind.indicators.GJaxbIndicatorDefinition;
import fr.belmerix.gind.modeler.metamodel.GJaxbUncertainlyMode;

import java.util.Hashtable;

import javax.xml.namespace.QName;

import org.json.JSONObject;

/**
 * Builds the symbol table: one definition per indicator declaration, keyed "Concept:name". A
 * declaration hands its definition to its children as data; a top-level instruction gets null and
 * adds nothing.
 */
public class SymbolTableCreatorVisitor extends IndicatorsParserDefinitionDefaultVisitor {

	/**
	 * A second declaration with the same concept and name replaces the first, because put
	 * overwrites the existing key.
	 */
	private Hashtable<String, GJaxbIndicatorDefinition> symbolTable = new Hashtable<>();

	public Hashtable<String, GJaxbIndicatorDefinition> getSymbolTable() {
		return symbolTable;
	}

	public Object visit(ASTIndicatorDeclaration node, Object data) {
		// The node's value must be a JSONObject holding both "indicatorConcept" and
		// "indicatorName". getString throws a JSONException if either one is missing.
		JSONObject json = (JSONObject) node.value;
		String indicatorConcept = json.getString("indicatorConcept");
		String indicatorName = json.getString("indicatorName");
		GJaxbIndicatorDefinition definition = new GJaxbIndicatorDefinition();
		definition.setName(indicatorName);
		// The one-argument QName has only a local part, so getConcept().getLocalPart() gives back
		// "Task" for a Task indicator.
		definition.setConcept(new QName(indicatorConcept));
		symbolTable.put(indicatorConcept + ":" + indicatorName, definition);
		// Visiting the children with the definition as data is what routes every nested property
		// and instruction to this definition.
		return defaultVisit(node, definition);
	}

	public Object visit(ASTAggregationType node, Object data) {
		((GJaxbIndicatorDefinition) data).setAggregationType(GJaxbAggregationType.fromValue((String) node.value));
		return data;
	}

	public Object visit(ASTDefaultUncertainlyMode node, Object data) {
		((GJaxbIndicatorDefinition) data).setDefaultUncertainlyMode(GJaxbUncertainlyMode.fromValue((String) node.value));
		return data;
	}

	public Object visit(ASTObjectiveValues node, Object data) {
		((GJaxbIndicatorDefinition) data).setObjectiveValues(content(node));
		return data;
	}

	public Object visit(ASTUnit node, Object data) {
		((GJaxbIndicatorDefinition) data).setUnit(content(node));
		return data;
	}

	public Object visit(ASTDescription node, Object data) {
		((GJaxbIndicatorDefinition) data).setDescription(content(node));
		return data;
	}

	public Object visit(ASTInstruction node, Object data) {
		// A top-level instruction arrives with null data and is still visited, but it is not
		// stored anywhere.
		if (data != null) {
			((GJaxbIndicatorDefinition) data).setExpression((String) node.jjtAccept(new PrintVisitor(), null));
		}
		return data;
	}

	/** A string literal's text without its quotes. */
	private static String content(SimpleNode node) {
		// The node's value is the raw literal with its quotes, for example "\"EUR\"". Cutting one
		// character from each end yields EUR, so the literal must be at least two characters long.
		String literal = (String) node.value;
		return literal.substring(1, literal.length() - 1);
	}
}

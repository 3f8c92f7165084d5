/*
 * Mutable holder for one parsed indicator declaration. Every field stays null until
 * SymbolTableCreatorVisitor sets it from the matching line of the declaration. Only name and
 * concept are always filled, and the other fields are left null when the script omits them.
 */
package fr.belmerix.gind.indicators;

import fr.belmerix.gind.modeler.metamodel.GJaxbUncertainlyMode;

import javax.xml.namespace.QName;

/**
 * One indicator declaration of a script; its concept is a QName whose local part is the concept.
 */
public class GJaxbIndicatorDefinition {

	private String name;
	private QName concept;
	private GJaxbAggregationType aggregationType;
	private GJaxbUncertainlyMode defaultUncertainlyMode;
	/**
	 * Kept as the literal's inner text without interpretation, so a script's 0..500 is stored as
	 * the string "0..500".
	 */
	private String objectiveValues;
	private String unit;
	private String description;
	/**
	 * The instruction rebuilt as text by PrintVisitor, for example "(#Task:cost(functionType() ==
	 * \"manual\") - 5) / 2". It is null when the declaration has no instruction.
	 */
	private String expression;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public QName getConcept() {
		return concept;
	}

	public void setConcept(QName concept) {
		this.concept = concept;
	}

	public GJaxbAggregationType getAggregationType() {
		return aggregationType;
	}

	public void setAggregationType(GJaxbAggregationType aggregationType) {
		this.aggregationType = aggregationType;
	}

	public GJaxbUncertainlyMode getDefaultUncertainlyMode() {
		return defaultUncertainlyMode;
	}

	public void setDefaultUncertainlyMode(GJaxbUncertainlyMode defaultUncertainlyMode) {
		this.defaultUncertainlyMode = defaultUncertainlyMode;
	}

	public String getObjectiveValues() {
		return objectiveValues;
	}

	public void setObjectiveValues(String objectiveValues) {
		this.objectiveValues = objectiveValues;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}
}

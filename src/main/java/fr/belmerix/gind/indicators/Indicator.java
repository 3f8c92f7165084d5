package fr.belmerix.gind.indicators;

/**
 * An indicator of the analyzed script, holding its definition.
 */
public class Indicator {

	private final GJaxbIndicatorDefinition definition;

	public Indicator(GJaxbIndicatorDefinition definition) {
		this.definition = definition;
	}

	public GJaxbIndicatorDefinition getDefinition() {
		return definition;
	}
}

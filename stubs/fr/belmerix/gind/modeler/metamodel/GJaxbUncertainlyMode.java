/*
 * Stand-in for the modeling platform's uncertainty mode, which no registry serves: the two modes
 * that the indicators read, written preciseFixed and rangesFixed in a script.
 */
package fr.belmerix.gind.modeler.metamodel;

public enum GJaxbUncertainlyMode {

	PRECISE_FIXED("preciseFixed"),
	RANGES_FIXED("rangesFixed");

	private final String value;

	GJaxbUncertainlyMode(String value) {
		this.value = value;
	}

	/**
	 * Fails with the unknown word as the message.
	 */
	public static GJaxbUncertainlyMode fromValue(String value) {
		for (GJaxbUncertainlyMode mode : values()) {
			if (mode.value.equals(value)) {
				return mode;
			}
		}
		throw new IllegalArgumentException("unknown defaultUncertainlyMode: " + value);
	}
}

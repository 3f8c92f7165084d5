package fr.belmerix.gind.indicators;

/**
 * How an indicator's values combine along a process; a script writes the value, such as maxByPath.
 */
public enum GJaxbAggregationType {

	MAXBYPATH("maxByPath"),
	MINBYPATH("minByPath"),
	CUMULATIVE("cumulative"),
	MULTIPLICATIVE("multiplicative");

	private final String value;

	GJaxbAggregationType(String value) {
		this.value = value;
	}

	/**
	 * Fails with the unknown word as the message.
	 */
	public static GJaxbAggregationType fromValue(String value) {
		for (GJaxbAggregationType type : values()) {
			if (type.value.equals(value)) {
				return type;
			}
		}
		throw new IllegalArgumentException("unknown aggregationType: " + value);
	}
}

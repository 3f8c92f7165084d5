/*
 * Stand-in for the modeling platform's node property, which no registry serves: a name and a
 * value.
 */
package fr.belmerix.gind.modeler.genericmodel;

public class GJaxbProperty {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

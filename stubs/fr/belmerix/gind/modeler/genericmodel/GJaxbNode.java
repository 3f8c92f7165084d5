/*
 * Stand-in for the modeling platform's model node, which no registry serves: only its list of
 * properties, the one member that this library calls.
 */
package fr.belmerix.gind.modeler.genericmodel;

import java.util.ArrayList;
import java.util.List;

public class GJaxbNode {

	private final List<GJaxbProperty> property = new ArrayList<>();

	/** The node's live list of properties. */
	public List<GJaxbProperty> getProperty() {
		return property;
	}
}

/*
 * Stand-in for the modeling platform's model helper, which no registry serves: only the lookup of
 * a property by name.
 */
package fr.belmerix.gind.models.generic.modeler.generic_model;

import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import java.util.List;

public class GenericModelHelper {

	/** The first property of that name, or null. */
	public static GJaxbProperty findProperty(String name, List<GJaxbProperty> properties) {
		for (GJaxbProperty property : properties) {
			if (name.equals(property.getName())) {
				return property;
			}
		}
		return null;
	}
}

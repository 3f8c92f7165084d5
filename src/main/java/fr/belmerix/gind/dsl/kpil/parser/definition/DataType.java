/*
 * Five type tags; IndicatorsAnalyzer gives TypeCheckVisitor an empty name-to-DataType map.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

public enum DataType {

  TypeNumber,

  TypeCharacter,

  TypeString,

  TypeBoolean,

  TypeUnknown;

}

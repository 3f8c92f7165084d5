/*
 * Turns an indicators script into a map from indicator name to Indicator. The project and File
 * overloads both end in the InputStream overload, which parses the whole script into a tree, runs
 * a symbol-table pass over it, builds one Indicator per table entry, and then runs a type-check
 * pass over the same tree. The type check comes after the map is filled, so any exception it
 * raises reaches the caller in place of the map.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

import fr.belmerix.gind.indicators.GJaxbIndicatorDefinition;
import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.generic_model.GenericModelHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndicatorsAnalyzer {

  private static final Logger LOG = LoggerFactory.getLogger(IndicatorsAnalyzer.class.getName());

  
  /**
   * Reads the script text from the node's "indicators script" property and parses its UTF-8 bytes;
   * a null project is rejected with an Exception before any lookup.
   */
  public Map<String, Indicator> parse(final GJaxbNode project) throws Exception {
    if (project == null) {
      throw new Exception("project cannot be null!!!");
    }
    GJaxbProperty indicatorsScript = GenericModelHelper.findProperty("indicators script", project.getProperty());

    String script = indicatorsScript.getValue();
    return parse(new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)));
  }

  public Map<String, Indicator> parse(final File file) throws Exception {
    // try-with-resources closes the file stream whether parsing returns or throws.
    try (InputStream fileStream = new FileInputStream(file)) {
      return parse(fileStream);
    }
  }

  public Map<String, Indicator> parse(final InputStream indicatorsStream) throws Exception {
    Map<String, Indicator> indicators = new HashMap<String, Indicator>();

    // The stream is decoded as UTF-8, which matches the bytes produced from the project script
    // above.
    IndicatorsParserDefinition parser = new IndicatorsParserDefinition(indicatorsStream, "UTF-8");

    // The tree root returned here is reused by both visitor passes below.
    SimpleNode root = parser.CompilationUnit();
    
    LOG.debug("");
    LOG.debug("Symbol Table:");
    SymbolTableCreatorVisitor stv = new SymbolTableCreatorVisitor();
    root.jjtAccept(stv, null);

    String indicatorName = null;
    GJaxbIndicatorDefinition indicatorDefinition = null;

    Hashtable<String, GJaxbIndicatorDefinition> symbolTable = stv.getSymbolTable();

    Enumeration<String> names = symbolTable.keys();
    while (names.hasMoreElements()) {
      indicatorName = names.nextElement();
      indicatorDefinition = symbolTable.get(indicatorName);
      LOG.debug("indicator: " + indicatorName + " - " + indicatorDefinition.getAggregationType() + " - " + indicatorDefinition.getDefaultUncertainlyMode() + " - " + indicatorDefinition.getUnit());
      // Each symbol-table entry yields exactly one Indicator; Hashtable keys are unique, so no
      // entry overwrites another in the result.
      indicators.put(indicatorName, new Indicator(indicatorDefinition));
    }

    LOG.debug("");
    LOG.debug("Type Checking:");
    TypeCheckVisitor tc = new TypeCheckVisitor(symbolTable);

    // The type checker gets the symbol table plus a fresh, empty name-to-DataType map as its visit
    // data; its return value is ignored.
    root.jjtAccept(tc, new HashMap<String, DataType>());

    LOG.debug("Java Parser Version 1.1:  Java program parsed successfully.");

    return indicators;
  }

}

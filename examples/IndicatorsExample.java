/*
 * Reads the indicators script named by the first argument and analyzes it into a map of indicators
 * keyed "Concept:name". It then prints each definition's fields in key order. Any expression is
 * taken back to its text form, parsed again with the parser's Expression rule alone, and compiled
 * to JavaScript by a JSCompilerVisitor. An analysis failure prints only the message and exits with
 * status 1.
 */
import fr.belmerix.gind.dsl.kpil.parser.definition.IndicatorsAnalyzer;
import fr.belmerix.gind.dsl.kpil.parser.definition.IndicatorsParserDefinition;
import fr.belmerix.gind.dsl.kpil.parser.definition.JSCompilerVisitor;
import fr.belmerix.gind.dsl.kpil.parser.definition.TokenMgrError;
import fr.belmerix.gind.indicators.GJaxbIndicatorDefinition;
import fr.belmerix.gind.indicators.Indicator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Analyzes the indicators script given as argument and prints each indicator with the
 * JavaScript of its expression.
 */
public class IndicatorsExample {

  public static void main(String[] args) throws Exception {
    Map<String, Indicator> indicators;
    try {
      // The TreeMap re-sorts the analyzer's result by key, so "Function:duration" prints before
      // "Task:cost" whatever order the analyzer's map uses. A missing argument also fails inside
      // this try, through args[0].
      indicators = new TreeMap<>(new IndicatorsAnalyzer().parse(new File(args[0])));
    } catch (Exception | TokenMgrError e) {
      // TokenMgrError can sit beside Exception in a multi-catch only because it is not an
      // Exception subclass, so a lexer error would otherwise escape this handler.
      System.err.println(e.getMessage());
      System.exit(1);
      // System.exit does not end the method as far as the compiler is concerned, so without this
      // return the variable indicators would not be definitely assigned below.
      return;
    }
    for (Map.Entry<String, Indicator> entry : indicators.entrySet()) {
      GJaxbIndicatorDefinition definition = entry.getValue().getDefinition();
      System.out.println("indicator " + entry.getKey());
      System.out.println("  aggregation type: " + definition.getAggregationType());
      System.out.println("  uncertainty mode: " + definition.getDefaultUncertainlyMode());
      System.out.println("  unit:             " + definition.getUnit());
      System.out.println("  description:      " + definition.getDescription());
      System.out.println("  objective values: " + definition.getObjectiveValues());
      System.out.println("  expression:       " + definition.getExpression());
      // A declaration with no instruction, such as a duration indicator that only sets
      // aggregationType, keeps a null expression, and getBytes would throw on it.
      if (definition.getExpression() != null) {
        // The stored expression is printed text rather than a tree, so it must be parsed again
        // before it can be visited.
        IndicatorsParserDefinition parser = new IndicatorsParserDefinition(
            new ByteArrayInputStream(definition.getExpression().getBytes(StandardCharsets.UTF_8)), "UTF-8");
        System.out.println("  javascript:       " + parser.Expression().jjtAccept(new JSCompilerVisitor(), null));
      }
    }
  }
}

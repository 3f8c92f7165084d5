/*
 * Runs IndicatorsAnalyzer on a file, a stream and a project node, and all three must give the same
 * result for the sample script. Failing scripts are checked by their exact exception messages.
 * Together the tests show the analyzer's rules. A Function:duration indicator with aggregationType
 * maxByPath must be declared. Indicator references and method names must resolve. Each method's
 * argument count and types, and the types of operands, conditions and branches, are checked, and
 * errors report the line of the fault.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.indicators.GJaxbAggregationType;
import fr.belmerix.gind.indicators.GJaxbIndicatorDefinition;
import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbUncertainlyMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class IndicatorsAnalyzerTest {

  /**
   * This path is relative to the working directory, so the tests find the sample only when run
   * from the project root.
   */
  private static final File SAMPLE = new File("examples/indicators.kpil");

  private static final String DURATION = "indicator Function:duration { aggregationType: maxByPath; defaultUncertainlyMode: preciseFixed; }\n";

  private static Map<String, Indicator> analyze(String script) throws Exception {
    return new IndicatorsAnalyzer().parse(new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)));
  }

  private static void assertFails(String message, String script) {
    // Only RuntimeException and its subclasses pass here, and the script is used as the message
    // when the assertion fails.
    assertEquals(message, assertThrows(RuntimeException.class, () -> analyze(script)).getMessage(), script);
  }

  private static void assertSample(Map<String, Indicator> indicators) {
    // Set equality ignores order, so this checks the keys without depending on the map's iteration
    // order.
    assertEquals(Set.of("Function:duration", "Task:cost", "Task:delay"), indicators.keySet());
    GJaxbIndicatorDefinition duration = indicators.get("Function:duration").getDefinition();
    assertEquals(GJaxbAggregationType.MAXBYPATH, duration.getAggregationType());
    assertEquals("h", duration.getUnit());
    assertNull(duration.getExpression());
    GJaxbIndicatorDefinition cost = indicators.get("Task:cost").getDefinition();
    assertEquals("Task", cost.getConcept().getLocalPart());
    assertEquals("cost", cost.getName());
    assertEquals(GJaxbAggregationType.CUMULATIVE, cost.getAggregationType());
    assertEquals(GJaxbUncertainlyMode.RANGES_FIXED, cost.getDefaultUncertainlyMode());
    assertEquals("0..500", cost.getObjectiveValues());
    assertEquals("EUR", cost.getUnit());
    assertEquals("cost of a task", cost.getDescription());
    assertEquals("#Function:duration() * number(property(\"rate\")) + 10", cost.getExpression());
    GJaxbIndicatorDefinition delay = indicators.get("Task:delay").getDefinition();
    assertEquals(GJaxbAggregationType.MINBYPATH, delay.getAggregationType());
    assertEquals("(#Task:cost(functionType() == \"manual\") - 5) / 2", delay.getExpression());
  }

  @Test
  void analyzesAFile() throws Exception {
    assertSample(new IndicatorsAnalyzer().parse(SAMPLE));
  }

  @Test
  void analyzesAStream() throws Exception {
    assertSample(new IndicatorsAnalyzer().parse(new FileInputStream(SAMPLE)));
  }

  @Test
  void analyzesTheScriptOfAProject() throws Exception {
    GJaxbNode project = new GJaxbNode();
    GJaxbProperty other = new GJaxbProperty();
    other.setName("name");
    other.setValue("not a script");
    GJaxbProperty script = new GJaxbProperty();
    script.setName("indicators script");
    // The whole sample file becomes the value of the property named "indicators script". The
    // property named "name" is added first, so the lookup must go by name and not by position.
    script.setValue(Files.readString(SAMPLE.toPath()));
    project.getProperty().add(other);
    project.getProperty().add(script);
    assertSample(new IndicatorsAnalyzer().parse(project));
  }

  @Test
  void rejectsBadScriptsAndProjects() {
    // An unclosed declaration stops in the parser with a ParseException.
    assertThrows(ParseException.class, () -> analyze("indicator Function:duration {"));
    // The character @ is not a token at all, so the failure comes earlier, from the lexer's
    // TokenMgrError.
    assertThrows(TokenMgrError.class, () -> analyze(DURATION + "1 @ 2;"));
    assertEquals("project cannot be null!!!", assertThrows(Exception.class, () -> new IndicatorsAnalyzer().parse((GJaxbNode) null)).getMessage());
    assertFails("duration indicator is not defined !!!", "indicator Task:cost { aggregationType: cumulative; }");
    assertFails("Wrong definition for duration: aggregationType must be set at 'maxByPath'", "indicator Function:duration { aggregationType: cumulative; }");
    // An unset aggregationType gives the same message as a wrong one.
    assertFails("Wrong definition for duration: aggregationType must be set at 'maxByPath'", "indicator Function:duration { unit: \"h\"; }");
    // These two messages come from the enums' fromValue, called while the symbol table is built.
    assertFails("unknown aggregationType: longest", "indicator Function:duration { aggregationType: longest; }");
    assertFails("unknown defaultUncertainlyMode: vague", "indicator Function:duration { defaultUncertainlyMode: vague; }");
  }

  @Test
  void rejectsUndefinedIndicatorsAndMethods() {
    assertFails("Task:cost indicator is not defined at line: 2", DURATION + "#Task:cost();");
    assertFails("rate method is unknown at line: 2", DURATION + "rate(\"x\");");
  }

  @Test
  void checksTheArgumentsOfEachMethod() {
    assertFails("Not enough arguments in 'property' method at line: 1", "property();\n" + DURATION);
    assertFails("Two much arguments in 'property' method at line: 1", "property(\"a\", \"b\");\n" + DURATION);
    assertFails("Type error in arguments in 'property' method at line: 1", "property(1);\n" + DURATION);
    assertFails("Not enough arguments in 'lp' method at line: 1", "lp();\n" + DURATION);
    assertFails("Two much arguments in 'lp' method at line: 1", "lp(\"a\", \"b\");\n" + DURATION);
    assertFails("Type error in arguments in 'lp' method at line: 1", "lp(1);\n" + DURATION);
    assertFails("Two much arguments in 'functionType' method at line: 1", "functionType(1);\n" + DURATION);
    assertFails("Two much arguments in 'number' method at line: 1", "number(1, 2);\n" + DURATION);
  }

  @Test
  void checksTheTypesOfOperandsConditionsAndBranches() throws Exception {
    assertFails("Type Error at line 1", "number() + \"a\";\n" + DURATION);
    // The argument of an indicator call is a condition and must be boolean, while number() is
    // numeric.
    assertFails("Type error in condition in indicator 'Function:duration' at line: 1", "#Function:duration(number());\n" + DURATION);
    assertFails("Type Error at line 1", "number() ? 1 : 0;\n" + DURATION);
    // The condition is boolean here, but the two branches differ, a number and a string, which is
    // also a type error.
    assertFails("Type Error at line 1", "number() > 1 ? 1 : \"a\";\n" + DURATION);
    assertFails("Type Error at line 2", "number();\n#Function:duration(number() + \"a\" == 2);\n" + DURATION);
    Map<String, Indicator> indicators = analyze(DURATION
        + "indicator Task:cost { aggregationType: cumulative; #Function:duration(number() > 3 && lp(\"x\") != \"y\") * (number() >= 1 ? 2 : 0); }");
    // The stored text keeps the parentheses of the source but prints the conditional operator
    // without spaces, as "1?2:0".
    assertEquals("#Function:duration(number() > 3 && lp(\"x\") != \"y\") * (number() >= 1?2:0)", indicators.get("Task:cost").getDefinition().getExpression());
  }
}

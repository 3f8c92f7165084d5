/*
 * Checks the two ways an expression tree leaves the parser: PrintVisitor turns it back into script
 * text, and JSCompilerVisitor turns it into JavaScript calls on indEvaluator. Each test parses
 * with the Expression rule alone, so no declaration or duration indicator is needed. The expected
 * strings pin down operator grouping as well as the exact output format.
 */
package fr.belmerix.gind.dsl.kpil.parser.definition;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ExpressionTextTest {

  /**
   * Parses only an Expression, without wrapping it in a full script, and returns the root of its
   * tree.
   */
  private static SimpleNode expression(String text) throws Exception {
    return new IndicatorsParserDefinition(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "UTF-8").Expression();
  }

  @Test
  void printsAnExpressionThatParsesAgain() throws Exception {
    // The sample covers negation, an indicator call with a condition, subtraction, comparison, and
    // a call with string, decimal and null arguments.
    String text = "!(#Task:cost(functionType() == \"manual\") - 5 > 2) || lp('c', 1.5, null)";
    String printed = (String) expression(text).jjtAccept(new PrintVisitor(), null);
    assertEquals(text, printed);
    // Parsing the printed text and printing it again must give the same string, so printing is
    // stable under a round trip.
    assertEquals(text, expression(printed).jjtAccept(new PrintVisitor(), null));
  }

  @Test
  void compilesAnExpressionIntoJavaScript() throws Exception {
    String text = "!true || false || number() ? #Task:cost(functionType() == \"manual\") : property(\"x\")";
    // Logical operators compile to indEvaluator.compare and string literals to new String. The
    // condition of an indicator call is passed as a quoted JavaScript string, which is why its
    // inner quotes are escaped once more.
    assertEquals("indEvaluator.compare(indEvaluator.compare(!true, \"||\", false), \"||\", indEvaluator.applyClassicFunction(\"number\", null, nodeModel))"
        + " ? indEvaluator.evaluateIndicatorByName(\"Task:cost\", indicators, nodeModel, context,"
        + " \"indEvaluator.compare(indEvaluator.applyClassicFunction(\\\"functionType\\\", null, nodeModel), \\\"==\\\", new String(\\\"manual\\\"))\")"
        + " : indEvaluator.applyClassicFunction(\"property\", [new String(\"x\")], nodeModel)",
        expression(text).jjtAccept(new JSCompilerVisitor(), null));
  }

  @Test
  void keepsTheMeaningOfAMixedChain() throws Exception {
    // The printer leaves out parentheses, but the JavaScript shows the grouping (10 - 4) + ((1 *
    // 6) / 3): operators of equal rank group from the left, and * and / bind tighter than + and -.
    SimpleNode chain = expression("10 - 4 + 1 * 6 / 3");
    assertEquals("10 - 4 + 1 * 6 / 3", chain.jjtAccept(new PrintVisitor(), null));
    assertEquals("indEvaluator.calculate(indEvaluator.calculate(new Number(10), \"-\", new Number(4)), \"+\","
        + " indEvaluator.calculate(indEvaluator.calculate(new Number(1), \"*\", new Number(6)), \"/\", new Number(3)))",
        chain.jjtAccept(new JSCompilerVisitor(), null));
  }
}

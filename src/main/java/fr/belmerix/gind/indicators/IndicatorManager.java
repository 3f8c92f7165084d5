/*
 * Evaluates named indicators on the nodes of a generic process model and stores each result as a
 * JSON string in the node property named by the indicator id. At construction, each indicator
 * expression is compiled into a JavaScript function. At evaluation time, interpretFromNode picks a
 * path from the node's type and its inherited types. A scope is recomputed from a sub-process
 * built from its children, while a task or function either runs its expression through a parser
 * visitor or reads a stored value, first seeding it when empty. The three setters obtain a value
 * through that same dispatch, change one part of it and write it back.
 */
package fr.belmerix.gind.indicators;

import fr.belmerix.gind.indicators.parser.IndicatorsParser;
import fr.belmerix.gind.indicators.parser.JSCompilerVisitor;
import fr.belmerix.gind.indicators.parser.JavaFunctionInterpretorVisitor;
import fr.belmerix.gind.indicators.parser.JavaTaskInterpretorVisitor;
import fr.belmerix.gind.indicators.parser.SimpleNode;
import fr.belmerix.gind.indicators.util.EmbeddedProcessCalculator;
import fr.belmerix.gind.indicators.util.EmbeddedProcessCalculatorResults;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValue;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbRange;
import fr.belmerix.gind.modeler.genericmodel.GJaxbTheoricValue;
import fr.belmerix.gind.modeler.metamodel.GJaxbConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbUncertainlyMode;
import fr.belmerix.gind.models.generic.modeler.generic_model.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.generic_model.GenericModelManager;
import fr.belmerix.gind.models.generic.modeler.plugins.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.process.instance.GJaxbExecType;
import fr.belmerix.gind.rio.process.ProcessModelHelper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * IndicatorManager : manage & interpret indicator from nodes and project.
 * 
 */
public class IndicatorManager {

	private static final Logger LOG = LoggerFactory.getLogger(IndicatorManager.class.getName());

	/**
	 * Keyed by indicator id, which compileIntoJavascript turns into a script variable name. The
	 * caller's map is kept as given, and the constructor writes compiled scripts into the
	 * definitions of the caller's Indicator objects.
	 */
	private Map<String, Indicator> indicators = null;

	/**
	 * A null map fails on the loop below. Each entry is compiled by key, so every definition ends
	 * up holding either a script or, when it has no expression, an empty string.
	 */
	public IndicatorManager(Map<String, Indicator> indicators) throws Exception {
		this.indicators = indicators;
		for (Map.Entry<String, Indicator> entry : this.indicators.entrySet()) {
			entry.getValue().getDefinition().setJs(compileIntoJavascript(entry.getKey()));
		}
	}

	/**
	 * Parses the stored expression, lets JSCompilerVisitor turn it into one JavaScript expression,
	 * and wraps that in a function returning it. Returns "" for an unknown id or a null
	 * expression. Only null is tested here, so a blank expression still goes to the parser.
	 */
	private String compileIntoJavascript(String indicatorId) throws Exception {
		String script = "";
		Indicator indicator = this.indicators.get(indicatorId);
		if (indicator != null && indicator.getDefinition().getExpression() != null) {
			IndicatorsParser parser = new IndicatorsParser(
					new ByteArrayInputStream(this.indicators.get(indicatorId).getDefinition().getExpression().getBytes(StandardCharsets.UTF_8)),
					"UTF-8");
			SimpleNode root = parser.Expression();

			Map<String, Object> data = new HashMap<String, Object>();
			// The visitor receives this manager and the indicator through the data map rather than
			// as fields.
			data.put("indicatorManager", this);
			data.put("indicator", indicator);

			StringBuffer res = new StringBuffer();

			// The generated function takes the parameters nodeModel, indicators and indEvaluator.
			// The compiled expression is placed in its single return statement.
			res.append("var $indicator=function(nodeModel, indicators, indEvaluator) {\n");

			JSCompilerVisitor jsv = new JSCompilerVisitor();
			String jsCode = (String) root.jjtAccept(jsv, data);

			res.append("\treturn " + jsCode + ";\n");

			res.append("};\n");
			res.append("$indicator;");

			// Every occurrence of the placeholder is replaced literally, including any inside the
			// compiled expression. The trailing "$indicator;" line makes the script evaluate to
			// the function itself. A colon cannot stand in a variable name, so the final
			// script reads "var Task_cost=function(...){...}; Task_cost;" for id "Task:cost".
			script = res.toString().replace("$indicator", indicatorId.replace(":", "_"));

			LOG.debug("js script:\n" + script);
		}
		return script;
	}

	public Map<String, Indicator> getIndicators() {
		return indicators;
	}

	/**
	 * Builds the id as the concept's local part and the definition name joined by a colon. For
	 * example, concept {ns}Task with name cost gives "Task:cost".
	 */
	public static String getId(GJaxbIndicatorDefinition def) {
		return def.getConcept().getLocalPart() + ":" + def.getName();
	}

	/**
	 * Returns the text between the first and second colon, so "Task:cost" gives "cost". An id
	 * without a colon yields a one-element array, and indexing [1] throws.
	 */
	public static String getNameFromId(String indicatorId) {
		return indicatorId.split(":")[1];
	}

	/**
	 * Writes the value as given, with no type or expression check. Setting the "indicator" user
	 * data to null drops the parsed object that interpretFromFunction caches, so the next read
	 * parses the new string.
	 */
	public GJaxbIndicatorValue setValue(String indicatorId, GJaxbNode node, GJaxbIndicatorValue val) throws Exception {
		GJaxbProperty prop = GenericModelHelper.findProperty(indicatorId, node.getProperty());
		prop.setValue(Indicator.toString(val));
		prop.setUserData("indicator", null);
		return val;
	}

	public GJaxbIndicatorValue setSimulatedValue(String indicatorId, GJaxbNode node, GJaxbGenericModel process, Float val)
			throws Exception {
		// The node's own type is added to its inherited types, so a node typed directly as Task or
		// Scope passes the check below.
		List<QName> validTypes = EffectiveMetaModelPluginManager.getInstance().getInherits(node.getType()).stream()
				.map(GJaxbConceptType::getType).collect(Collectors.toList());
		validTypes.add(node.getType());

		if (!validTypes.contains(GenericModelHelper.collab("Task")) && !validTypes.contains(GenericModelHelper.collab("Scope"))) {
			throw new Exception("Impossible to set simulated value on node : " + node.getType());
		}

		Indicator indicator = this.indicators.get(indicatorId);
		// Indicators with a non-blank expression are computed, so only expression-free ones accept
		// a hand-set simulated value.
		if (indicator.getDefinition().getExpression() != null && !indicator.getDefinition().getExpression().isBlank()) {
			throw new Exception("Impossible to set an indicator with an expression defined !!!");
		}

		// Running the dispatch with SIMULATION seeds a missing property with simulated value 0
		// before it is replaced with val. For a scope node this also recomputes the theoric value
		// from its children before the simulated value is overwritten.
		GJaxbIndicatorValue indVal = interpretFromNode(indicatorId, node, process, null, GJaxbExecType.SIMULATION);
		indVal.setSimulatedValue(val);

		GJaxbProperty prop = GenericModelHelper.findProperty(indicatorId, node.getProperty());
		prop.setValue(Indicator.toString(indVal));
		return indVal;
	}

	/**
	 * Mirrors setSimulatedValue, but stores the real value and seeds through ORCHESTRATION. This
	 * seeds real value 0 on an empty property.
	 */
	public GJaxbIndicatorValue setRealValue(String indicatorId, GJaxbNode node, GJaxbGenericModel process, Float val)
			throws Exception {
		List<QName> validTypes = EffectiveMetaModelPluginManager.getInstance().getInherits(node.getType()).stream()
				.map(GJaxbConceptType::getType).collect(Collectors.toList());
		validTypes.add(node.getType());

		if (!validTypes.contains(GenericModelHelper.collab("Task")) && !validTypes.contains(GenericModelHelper.collab("Scope"))) {
			throw new Exception("Impossible to set real value on node : " + node.getType());
		}

		Indicator indicator = this.indicators.get(indicatorId);
		if (indicator.getDefinition().getExpression() != null && !indicator.getDefinition().getExpression().isBlank()) {
			throw new Exception("Impossible to set an indicator with an expression defined !!!");
		}

		GJaxbIndicatorValue indVal = interpretFromNode(indicatorId, node, process, null, GJaxbExecType.ORCHESTRATION);
		indVal.setRealValue(val);

		GJaxbProperty prop = GenericModelHelper.findProperty(indicatorId, node.getProperty());
		prop.setValue(Indicator.toString(indVal));
		return indVal;
	}

	/**
	 * Function nodes are also accepted here, and no expression check is made. With execType null,
	 * the dispatch seeds neither a real nor a simulated value.
	 */
	public GJaxbIndicatorValue setTheoricValue(String indicatorId, GJaxbNode node, GJaxbGenericModel process,
			GJaxbTheoricValue val) throws Exception {
		List<QName> validTypes = EffectiveMetaModelPluginManager.getInstance().getInherits(node.getType()).stream()
				.map(GJaxbConceptType::getType).collect(Collectors.toList());
		validTypes.add(node.getType());

		if (!validTypes.contains(GenericModelHelper.collab("Function")) && !validTypes.contains(GenericModelHelper.collab("Task"))
				&& !validTypes.contains(GenericModelHelper.collab("Scope"))) {
			throw new Exception("Impossible to set theoric value on node : " + node.getType());
		}

		Indicator indicator = this.indicators.get(indicatorId);

		GJaxbIndicatorValue indVal = interpretFromNode(indicatorId, node, process, null, null);
		indVal.setTheoricValue(val);

		GJaxbProperty prop = GenericModelHelper.findProperty(indicatorId, node.getProperty());
		prop.setValue(Indicator.toString(indVal));
		return indVal;
	}

	public GJaxbIndicatorValue interpretFromNode(String indicatorId, GJaxbNode node, GJaxbGenericModel process,
			Map<String, Object> context, GJaxbExecType execType) throws Exception {
		return interpretFromNode(indicatorId, node, process, context, execType, true);
	}

	/**
	 * The init flag reaches only the task path, where it is passed to the property lookup. The
	 * scope and function paths always look up with true.
	 */
	public GJaxbIndicatorValue interpretFromNode(String indicatorId, GJaxbNode node, GJaxbGenericModel process,
			Map<String, Object> context, GJaxbExecType execType, boolean init) throws Exception {

		List<QName> validTypes = EffectiveMetaModelPluginManager.getInstance().getInherits(node.getType()).stream()
				.map(GJaxbConceptType::getType).collect(Collectors.toList());
		validTypes.add(node.getType());

		// Scope is tested first, so a node whose type chain contains both Scope and Task takes the
		// scope path.
		if (validTypes.contains(GenericModelHelper.collab("Scope"))) {
			return interpretFromScopeOrProcess(indicatorId, node, process, context, execType);
		} else if (validTypes.contains(GenericModelHelper.collab("Task"))) {
			return interpretFromTask(indicatorId, node, context, execType, init);
		} else if (validTypes.contains(GenericModelHelper.collab("Function"))) {
			return interpretFromFunction(indicatorId, node, context);
		} else {
			throw new Exception("Impossible to interpret on this kind of node: " + node.getType());
		}
	}

	/**
	 * Has two modes. An expression is evaluated by JavaFunctionInterpretorVisitor, with the node
	 * under "function", and the result overwrites the property, or clears it on null. Without an
	 * expression, the stored value is read and cached.
	 */
	private GJaxbIndicatorValue interpretFromFunction(String indicatorId, GJaxbNode node, Map<String, Object> context) throws Exception {
		GJaxbIndicatorValue res = null;

		Indicator indicator = this.indicators.get(indicatorId);
		if (indicator == null) {
			throw new Exception("Impossible to find indicator: " + indicatorId);
		}

		GJaxbProperty prop = GenericModelHelper.findProperty(indicatorId, node.getProperty(), true);

		if (indicator.getDefinition().getExpression() != null && !indicator.getDefinition().getExpression().isBlank()) {
			IndicatorsParser parser = new IndicatorsParser(
					new ByteArrayInputStream(this.indicators.get(indicatorId).getDefinition().getExpression().getBytes(StandardCharsets.UTF_8)),
					"UTF-8");
			SimpleNode root = parser.Expression();

			JavaFunctionInterpretorVisitor fiv = new JavaFunctionInterpretorVisitor();

			Map<String, Object> data = new HashMap<String, Object>();
			data.put("function", node);
			data.put("indicatorManager", this);
			data.put("context", context);

			res = (GJaxbIndicatorValue) root.jjtAccept(fiv, data);

			if (res != null) {
				prop.setValue(Indicator.toString(res));
			} else {
				prop.setValue(null);
			}
		} else {
			// Seeds an empty property with a theoric value. PRECISE_FIXED gives precise 0,
			// RANGES_FIXED gives one [0,0] range, and any other mode leaves the theoric value
			// empty. Unlike the task path, no real or simulated value is set here.
			if (!prop.isSetValue() || prop.getValue().isBlank()) {
				GJaxbIndicatorValue val = new GJaxbIndicatorValue();

				val.setTheoricValue(new GJaxbTheoricValue());

				if (indicator.getDefinition().getDefaultUncertainlyMode().equals(GJaxbUncertainlyMode.PRECISE_FIXED)) {
					val.getTheoricValue().setPrecise(0.0f);
				} else if (indicator.getDefinition().getDefaultUncertainlyMode().equals(GJaxbUncertainlyMode.RANGES_FIXED)) {
					GJaxbRange firstRange = new GJaxbRange();
					firstRange.setMin(0.0f);
					firstRange.setMax(0.0f);
					val.getTheoricValue().getRanges().add(firstRange);
				}
				prop.setValue(Indicator.toString(val));
			}

			// The parsed value is cached on the property under "indicator", and later calls return
			// that same object without reparsing the stored string, until setValue clears it.
			res = (GJaxbIndicatorValue) prop.getUserData("indicator");
			if (res == null) {
				res = Indicator.parseJSONIndicatorValue(prop.getValue());
				prop.setUserData("indicator", res);
			}
		}
		return res;
	}

	/**
	 * Works like interpretFromFunction, but the node goes under "task" and the execution type is
	 * also passed to the visitor. When the lookup returns no property, the method returns null and
	 * leaves the node unchanged.
	 */
	private GJaxbIndicatorValue interpretFromTask(String indicatorId, GJaxbNode node, Map<String, Object> context,
			GJaxbExecType execType, boolean init) throws Exception {
		GJaxbIndicatorValue res = null;

		Indicator indicator = this.indicators.get(indicatorId);
		if (indicator == null) {
			throw new Exception("Indicator '" + indicatorId + "' not found in project !!!");
		}

		GJaxbProperty prop = GenericModelHelper.findProperty(indicatorId, node.getProperty(), init);

		if (prop != null) {
			if (indicator.getDefinition().getExpression() != null && !indicator.getDefinition().getExpression().isBlank()) {
				IndicatorsParser parser = new IndicatorsParser(
						new ByteArrayInputStream(this.indicators.get(indicatorId).getDefinition().getExpression().getBytes(StandardCharsets.UTF_8)),
						"UTF-8");
				SimpleNode root = parser.Expression();

				JavaTaskInterpretorVisitor tiv = new JavaTaskInterpretorVisitor();

				Map<String, Object> data = new HashMap<String, Object>();
				data.put("task", node);
				data.put("indicatorManager", this);
				data.put("context", context);
				data.put("executionType", execType);

				res = (GJaxbIndicatorValue) root.jjtAccept(tiv, data);

				if (res != null) {
					prop.setValue(Indicator.toString(res));
				} else {
					prop.setValue(null);
				}
			} else {
				if (!prop.isSetValue() || prop.getValue().isBlank()) {
					GJaxbIndicatorValue val = new GJaxbIndicatorValue();
					// ORCHESTRATION seeds real value 0 and SIMULATION seeds simulated value 0. A
					// null execType seeds only the theoric part.
					if (execType != null) {
						if (execType.equals(GJaxbExecType.ORCHESTRATION)) {
							val.setRealValue(0.0f);
						} else if (execType.equals(GJaxbExecType.SIMULATION)) {
							LOG.debug("init simulated value " + indicatorId);
							val.setSimulatedValue(0.0f);
						}
					}

					val.setTheoricValue(new GJaxbTheoricValue());
					if (indicator.getDefinition().getDefaultUncertainlyMode().equals(GJaxbUncertainlyMode.PRECISE_FIXED)) {
						val.getTheoricValue().setPrecise(0.0f);
					} else if (indicator.getDefinition().getDefaultUncertainlyMode().equals(GJaxbUncertainlyMode.RANGES_FIXED)) {
						GJaxbRange firstRange = new GJaxbRange();
						firstRange.setMin(0.0f);
						firstRange.setMax(0.0f);
						val.getTheoricValue().getRanges().add(firstRange);
					}
					prop.setValue(Indicator.toString(val));
				}
				// Unlike the function path, nothing is cached here, so the stored string is parsed
				// again on every call.
				res = Indicator.parseJSONIndicatorValue(prop.getValue());
			}
		}
		return res;
	}

	/**
	 * First seeds the scope's own property as the task path does, then discards that seed by
	 * overwriting the property with a value computed from the scope's children.
	 */
	private GJaxbIndicatorValue interpretFromScopeOrProcess(String indicatorId, GJaxbNode node, GJaxbGenericModel process,
			Map<String, Object> context, GJaxbExecType execType) throws Exception {
		GJaxbIndicatorValue res = null;

		Indicator indicator = this.indicators.get(indicatorId);

		// The indicator is not checked for null here, so an unknown id fails when the definition's
		// uncertainty mode is read.
		GJaxbProperty prop = GenericModelHelper.findProperty(indicatorId, node.getProperty(), true);

		if (!prop.isSetValue() || prop.getValue().isBlank()) {
			GJaxbIndicatorValue val = new GJaxbIndicatorValue();
			if (execType != null) {
				if (execType.equals(GJaxbExecType.ORCHESTRATION)) {
					val.setRealValue(0.0f);
				} else if (execType.equals(GJaxbExecType.SIMULATION)) {
					val.setSimulatedValue(0.0f);
				}
			}

			val.setTheoricValue(new GJaxbTheoricValue());
			if (indicator.getDefinition().getDefaultUncertainlyMode().equals(GJaxbUncertainlyMode.PRECISE_FIXED)) {
				val.getTheoricValue().setPrecise(0.0f);
			} else if (indicator.getDefinition().getDefaultUncertainlyMode().equals(GJaxbUncertainlyMode.RANGES_FIXED)) {
				GJaxbRange firstRange = new GJaxbRange();
				firstRange.setMin(0.0f);
				firstRange.setMax(0.0f);
				val.getTheoricValue().getRanges().add(firstRange);
			}
			prop.setValue(Indicator.toString(val));
		}

		// Reuses the GenericModelManager cached in the context so repeated calls do not rebuild it
		// from the whole process. A manager built here is stored back into the caller's map when
		// one was given. When context is null, the new map lives only for this call and the
		// calculation below.
		GenericModelManager man = context != null ? (GenericModelManager) context.get("globalManager") : null;
		if (man == null) {
			man = new GenericModelManager(process);
			if (context == null) {
				context = new HashMap<String, Object>();
			}
			context.put("globalManager", man);
		}

		// Compute indicator value on embedded scope, from other tasks or scopes in the scope
		// Build a sub-process
		GJaxbGenericModel subProcess = new GJaxbGenericModel();
		// The sub-process holds the scope's children as returned by the manager, together with
		// every edge that each of those children belongs to.
		List<GJaxbNode> childs = man.getChildNodes(node);
		subProcess.getNode().addAll(childs);
		for (GJaxbNode n : childs) {
			subProcess.getEdge().addAll(man.findEdgesOfNode(n));
		}

		// Remove all implementation risks !!!
		subProcess = ProcessModelHelper.deleteImplementationRisksInProcess(subProcess, false);

		res = calculateTheoricalValuePrimitiveIndicatorOnScope(indicator, node, subProcess, null, context);

		if (res != null) {
			prop.setValue(Indicator.toString(res));
		} else {
			prop.setValue(null);
		}
		return res;
	}

	/**
	 * Returns only a theoric value. An empty sub-process gives 0, and a basic workflow is run
	 * through EmbeddedProcessCalculator for this single indicator. Any other shape gives precise
	 * -1, which the uncertainty mode does not affect.
	 */
	public GJaxbIndicatorValue calculateTheoricalValuePrimitiveIndicatorOnScope(Indicator indicator, GJaxbNode scope,
			GJaxbGenericModel subProcess, List<String> globalConditionsToEvaluate, Map<String, Object> context) throws Exception {
		GJaxbIndicatorValue res = new GJaxbIndicatorValue();

		if (ProcessModelHelper.isBasicWorkflow(subProcess, false)) {
			// Here every mode other than PRECISE_FIXED gets one [0,0] range, which differs from
			// the seeding code where only RANGES_FIXED adds a range.
			if (subProcess.getNode().isEmpty()) {
				res.setTheoricValue(new GJaxbTheoricValue());
				if (indicator.getDefinition().getDefaultUncertainlyMode().equals(GJaxbUncertainlyMode.PRECISE_FIXED)) {
					res.getTheoricValue().setPrecise(0.0f);
				} else {
					GJaxbRange range = new GJaxbRange();
					range.setMin(0.0f);
					range.setMax(0.0f);
					res.getTheoricValue().getRanges().add(range);
				}
			} else {
				EmbeddedProcessCalculator calc = new EmbeddedProcessCalculator(this);

				// The indicator list is a one-element array holding this indicator's id, for
				// example {"Task:cost"}.
				EmbeddedProcessCalculatorResults calcRes = calc.run(subProcess, null, globalConditionsToEvaluate, context,
						Arrays.asList(getId(indicator.getDefinition())).toArray(new String[1]));

				// MAXBYPATH, CUMULATIVE and MULTIPLICATIVE read getMaxMin_MaxMax, and MINBYPATH
				// reads getMinMin_MinMax. Any other aggregation type leaves the theoric value
				// null, so the range check below would then throw.
				if (indicator.getDefinition().getAggregationType().equals(GJaxbAggregationType.MAXBYPATH)) {
					res.setTheoricValue(calcRes.getMaxMin_MaxMax(getId(indicator.getDefinition())));
				} else if (indicator.getDefinition().getAggregationType().equals(GJaxbAggregationType.MINBYPATH)) {
					res.setTheoricValue(calcRes.getMinMin_MinMax(getId(indicator.getDefinition())));
				} else if (indicator.getDefinition().getAggregationType().equals(GJaxbAggregationType.CUMULATIVE)) {
					res.setTheoricValue(calcRes.getMaxMin_MaxMax(getId(indicator.getDefinition())));
				} else if (indicator.getDefinition().getAggregationType().equals(GJaxbAggregationType.MULTIPLICATIVE)) {
					res.setTheoricValue(calcRes.getMaxMin_MaxMax(getId(indicator.getDefinition())));
				}

				// transform range into precise ?
				if (indicator.getDefinition().getDefaultUncertainlyMode().equals(GJaxbUncertainlyMode.PRECISE_FIXED)
						&& (res.getTheoricValue().getRanges() != null && !res.getTheoricValue().getRanges().isEmpty()
								&& res.getTheoricValue().getRanges().size() == 1)) {
					// Collapses the result into a precise value only when there is exactly one
					// range and its Float bounds are equal. For example, [3.0,3.0] becomes precise
					// 3.0 with its ranges unset, while [2.0,5.0] stays a range.
					GJaxbRange range = res.getTheoricValue().getRanges().get(0);
					if (range.getMin().equals(range.getMax())) {
						res.getTheoricValue().setPrecise(range.getMin());
						res.getTheoricValue().unsetRanges();
					}
				}
			}
		} else {
			LOG.warn("this scope is not a basic workflow: " + scope.getId());
			res.setTheoricValue(new GJaxbTheoricValue());
			res.getTheoricValue().setPrecise(-1F);
		}

		return res;
	}

}

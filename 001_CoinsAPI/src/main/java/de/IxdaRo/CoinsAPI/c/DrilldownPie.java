/*
 * Builds drilldown chart data from a callable that returns a map of outer labels to inner maps of
 * label to Integer count. The result is null when the map is null or empty.
 */
package de.IxdaRo.CoinsAPI.c;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class DrilldownPie extends CustomChart {

	private final Callable callable;

	public DrilldownPie(String chartId, Callable callable) {
		super(chartId);
		this.callable = callable;
	}

	@Override
	public RawJson getChartData() throws Exception {
		JsonBuilder valuesBuilder = new JsonBuilder();
		Map map = (Map)this.callable.call();
		if (map != null && !map.isEmpty()) {
			boolean reallyAllSkipped = true;

			for (Map.Entry entryValues : (Set<Map.Entry>) map.entrySet()) {
				JsonBuilder valueBuilder = new JsonBuilder();
				boolean allSkipped = true;

				// Each inner map is fetched again by its key. An empty inner map leaves allSkipped
				// true, so its label is dropped: {"a":{}, "b":{"x":2}} yields values
				// {"b":{"x":2}}.
				for (Map.Entry valueEntry : (Set<Map.Entry>) ((Map)map.get(entryValues.getKey())).entrySet()) {
					valueBuilder.appendField((String)valueEntry.getKey(), ((Integer)valueEntry.getValue()).intValue());
					allSkipped = false;
				}

				if (!allSkipped) {
					reallyAllSkipped = false;
					valuesBuilder.appendField((String)entryValues.getKey(), valueBuilder.build());
				}
			}

			// If every inner map was empty, null is returned so that no chart entry is sent.
			if (reallyAllSkipped) {
				return null;
			} else {
				return new JsonBuilder().appendField("values", valuesBuilder.build()).build();
			}
		} else {
			return null;
		}
	}
}

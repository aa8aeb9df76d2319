/*
 * Turns a callable's map of label to Integer count into a values object for a simple pie chart. A
 * null or empty map gives null.
 */
package de.IxdaRo.CoinsAPI.c;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class SimplePie extends CustomChart {

	private final Callable callable;

	public SimplePie(String chartId, Callable callable) {
		super(chartId);
		this.callable = callable;
	}

	@Override
	protected RawJson getChartData() throws Exception {
		JsonBuilder valuesBuilder = new JsonBuilder();
		Map map = (Map)this.callable.call();
		if (map != null && !map.isEmpty()) {
			boolean allSkipped = true;

			for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
				// Zero values are left out of the chart
				if (((Integer)entry.getValue()).intValue() == 0) {
					continue;
				}
				allSkipped = false;
				// A null value would already throw while unboxing in the zero check. buildRequest
				// catches that exception and returns null.
				valuesBuilder.appendField((String)entry.getKey(), ((Integer)entry.getValue()).intValue());
			}

			// {"a":0,"b":3} gives values {"b":3}, while {"a":0} skips every entry and gives null.
			if (allSkipped) {
				return null;
			} else {
				return new JsonBuilder().appendField("values", valuesBuilder.build()).build();
			}
		} else {
			return null;
		}
	}
}

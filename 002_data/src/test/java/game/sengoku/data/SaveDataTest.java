/*
 * Checks that a save written by simple-xml reads back unchanged. The text is written, read, joined
 * to the master data and then written again, and the figures and links in the state are compared
 * against the fixtures.
 */
package game.sengoku.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringWriter;
import java.util.stream.Collectors;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class SaveDataTest {

	private static String write(SaveData save) throws Exception {
		StringWriter out = new StringWriter();
		new Persister().write(save, out);
		return out.toString();
	}

	@Test
	public void savedStateReadsBackWithItsFiguresAndLinks() throws Exception {
		String written = write(TestData.save());
		SaveData save = TestData.read(SaveData.class, written);
		GameDataV data = save.getData();
		// Links such as a country's daimyo and spots can be read only after the state is joined to
		// the master data.
		TestData.join(data);

		// Joining must leave the written text unchanged, and so must every field round trip.
		assertEquals(written, write(save));
		assertEquals(1.5, data.getWorld().getInflationRate(), 0);
		assertEquals(90, data.getCountries().get(2).getFood());
		assertEquals("今川家", data.getCountries().get(2).getDaimyo().getName());
		assertEquals("[1]", data.getDaimyos().get(1).getCountries().stream().map(CountryV::getId)
				.collect(Collectors.toList()).toString());
		assertEquals("[1, 4]", data.getCountries().get(1).getSpots().stream().map(SpotV::getId)
				.collect(Collectors.toList()).toString());
		assertNull(data.getSpots().get(5).getCountry());
		assertEquals(14, data.getRelations().get(0).getAlliance());
		assertEquals(2, data.getJustices().get(0).getTargetCountryId());
		assertEquals(3, data.getBorderConflicts().get(0).getDaimyoId2());
		CommandV command = save.getPlayers().get(0).getCommands().get(0);
		assertEquals(100, command.getCost());
		assertEquals("[2, 300]", command.getArgs().toString());
	}
}

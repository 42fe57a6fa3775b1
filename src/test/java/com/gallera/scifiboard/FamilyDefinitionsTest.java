/*
 * Builds each board family's definition by reflection, as onDraw does, and checks that the lists
 * the pages index into fit together. For each family, on both sides of the firmware branch, it
 * checks several things. Button titles must be unique and there must be enough page titles. The
 * per-parameter lists must match in size, page rows must point at real parameters, and the
 * shortcut fields must name the right parameters. The helpers list and number read fields by name,
 * so a renamed or moved field fails with a reflection exception.
 */
package com.gallera.scifiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;

/**
 * Every board family's definition, as CustomView.onDraw builds it for each type and version
 * letter, gives lists that the pages can read.
 */
public class FamilyDefinitionsTest {

    /**
     * Only the families in this array are checked.
     */
    static final Class<?>[] FAMILIES = {zA0_Autococker.class, zA2_Autococker.class, zA4_Autococker.class,
            zA5_Autococker.class, zA6_Autococker.class, zB0_Shoebox.class, zC0_SFT_NXT.class, zD0_Impulse.class,
            zE0_Excalibur.class, zF0_Viking.class, zH0_Axe.class, zJ0_Torque.class, zJ2_Torque.class,
            zJ3_Torque.class, zM0_EMag.class, zR0_TimmyG6R.class, zS0_TimmyG2.class, zT0_TimmyG3.class,
            zT1_TimmyG3.class, zU0_Universal_ClosedBolt.class, zV0_Universal_OpenBolt.class};

    @Test
    public void everyFamilyBuildsListsThePagesCanRead() throws Exception {
        for (Class<?> family : FAMILIES) {
            // Families built with the firmware version take both sides of its 3.1 branch.
            for (float firmware : new float[]{3.0f, 3.1f}) {
                // Each firmware value gets a new definition, so the two builds below start from a
                // new object.
                Object definition = family.getDeclaredConstructor().newInstance();
                for (Method build : family.getDeclaredMethods()) {
                    // Built twice, as onDraw rebuilds it on every frame.
                    for (int frame = 0; build.getName().equals("buildAllParameters") && frame < 2; frame++) {
                        // A build method with no parameters is called without the firmware; one
                        // that takes parameters gets the firmware as its single argument.
                        build.invoke(definition, build.getParameterCount() == 0 ? new Object[0] : new Object[]{firmware});
                    }
                }
                String name = family.getSimpleName() + " " + firmware;
                List<?> buttons = list(definition, "buttonTitles");
                // The size check on a HashSet copy fails if any two button titles are equal.
                assertTrue(name, buttons.size() >= 9 && new HashSet<>(buttons).size() == buttons.size());
                assertTrue(name, list(definition, "pageTitles").size() >= 9);
                int labels = list(definition, "paramLabelString").size();
                // Each of these lists holds one entry per parameter, so each must be exactly as
                // long as the labels.
                for (String sized : new String[]{"paramType", "paramSuffix", "incrMajor", "incrMinor", "maxValue", "minValue"}) {
                    assertEquals(name + " " + sized, labels, list(definition, sized).size());
                }
                for (String page : new String[]{"page1Params", "page2Params", "page3Params", "page4Params",
                        "page7Params", "page8Params", "page9Params"}) {
                    for (Object parameter : list(definition, page)) {
                        int number = (Integer) parameter;
                        // Row numbers are 1-based: number n reads index n - 1 of the parameter
                        // lists.
                        assertTrue(name + " " + page + " " + number, number >= 1 && number <= labels);
                        // Only parameters 1 to 23 are written; a row past them is the reset or the name.
                        assertTrue(name + " " + page + " " + number, number <= 23
                                || list(definition, "paramType").get(number - 1).toString().matches("factoryReset|bleScanName"));
                    }
                }
                // The shortcut numbers point at the parameters they name.
                int firingMode = number(definition, "firingModeParam");
                assertEquals(name, "FireMode", list(definition, "paramType").get(firingMode - 1));
                // Each firing-mode value must have a name to show: a maximum of 13 needs at least
                // 13 entries in firingModes.
                assertTrue(name, list(definition, "firingModes").size() >= (Integer) list(definition, "maxValue").get(firingMode - 1));
                assertEquals(name, "Rate Of Fire", list(definition, "paramLabelString").get(number(definition, "rofParam") - 1));
                assertEquals(name, "ROF Cap On/Off", list(definition, "paramLabelString").get(number(definition, "capEnableParam") - 1));
                assertEquals(name, "Eye Threshold", list(definition, "paramLabelString").get(number(definition, "eyeThreshParam") - 1));
            }
        }
    }

    /**
     * getDeclaredField finds only fields that the family class declares itself. No setAccessible
     * call is made, so the field must be reachable from this package.
     */
    static List<?> list(Object definition, String field) throws Exception {
        return (List<?>) definition.getClass().getDeclaredField(field).get(definition);
    }

    static int number(Object definition, String field) throws Exception {
        return definition.getClass().getDeclaredField(field).getInt(definition);
    }
}

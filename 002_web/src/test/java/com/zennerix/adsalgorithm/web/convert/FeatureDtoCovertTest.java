/*
 * Checks that FeatureDtoCovert turns a DNNFeatureDto into 51 feature names and the matching 51
 * ids, position by position. Names are "f<code>_<value>" strings. Ids come from looking each name
 * up in a name-to-id map; a name missing from the map, or a null map, gives 0. Helpers that sort
 * numbers into buckets and levels are also tested at their edges, including null inputs and
 * unparsable times.
 */
package com.zennerix.adsalgorithm.web.convert;

import static com.zennerix.adsalgorithm.web.convert.FeatureDtoCovert.bucket;
import static com.zennerix.adsalgorithm.web.convert.FeatureDtoCovert.getCtrIntervelLevel;
import static com.zennerix.adsalgorithm.web.convert.FeatureDtoCovert.getDayRankLevel;
import static com.zennerix.adsalgorithm.web.convert.FeatureDtoCovert.getRankLevel;
import static com.zennerix.adsalgorithm.web.convert.FeatureDtoCovert.orderGmtIntervelBucket;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zennerix.adsalgorithm.facade.model.DNNFeatureDto;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FeatureDtoCovertTest {

    /**
     * Maps only some names the sample produces, so both found and missing lookups are covered.
     */
    private static final Map<String, Long> FIELDS = Map.of(
            "f2006_12", 5L, "f1001_3", 9L, "f4003_10", 11L, "f2001_null", 8L, "f4016_null", 20L,
            "f4017_15", 21L, "f4018_4", 22L, "f5001_2", 32L, "f6005_-2", 43L, "f6015_1", 47L);

    private static DNNFeatureDto featureDto(String currentGmtCreateTime) {
        DNNFeatureDto dto = new DNNFeatureDto();
        dto.setPositionId("12");
        dto.setPreId("3");
        dto.setIp("10.1.2.3");
        dto.setCity("Hangzhou");
        // The name "f1002_unknown" is not in FIELDS, so ids[2] is expected to be 0.
        dto.setTicketTag1("unknown");
        dto.setCurrentGmtCreateTime(currentGmtCreateTime);
        dto.setUserLastGmtCreateTime("2026-12-17 15:00:00");
        dto.setUserActivityLastGmtCreateTime("2026-12-17 14:00:00");
        dto.setTicketStatCtr(0.06);
        dto.setUserBxmIdRank(30L);
        dto.setLastChargeNums(5L);
        dto.setDeviceName("MI-8");
        return dto;
    }

    @Test
    void convertsToIdsAndNamesInTheSameOrder() {
        DNNFeatureDto dto = featureDto("2026-12-17 15:30:00");
        long[] ids = FeatureDtoCovert.covertByFeatureDto(dto, FIELDS);
        List<String> names = FeatureDtoCovert.covertListByFeatureDto(dto);

        assertEquals(51, ids.length);
        assertEquals(51, names.size());
        // Fields left null in the sample still give a name such as "f2001_null" and can have an
        // id; ids[7] resolves to 8 this way.
        assertEquals(List.of(5L, 9L, 0L, 8L, 11L, 20L, 21L, 22L, 32L, 43L, 47L),
                List.of(ids[0], ids[1], ids[2], ids[7], ids[12], ids[19], ids[20], ids[21], ids[31], ids[42], ids[46]));
        // Click time 15:30:00 gives hour 15 and weekday 4. It is 30 minutes after the last click
        // (bucket 7) and 90 after the last activity click (bucket 8). The device name has its
        // hyphen removed.
        assertEquals(List.of("f2006_12", "f1002_unknown", "f2001_null", "f4017_15", "f4018_4", "f6017_7", "f6018_8", "f4010_MI8"),
                List.of(names.get(0), names.get(2), names.get(7), names.get(20), names.get(21), names.get(48), names.get(49), names.get(50)));
        for (int i = 0; i < 51; i++) {
            if (FIELDS.containsKey(names.get(i))) {
                assertEquals(FIELDS.get(names.get(i)), ids[i], names.get(i));
            }
        }
        // A null map yields 51 zeros rather than an exception.
        assertArrayEquals(new long[51], FeatureDtoCovert.covertByFeatureDto(dto, null));
    }

    @Test
    void unparsableClickTimeFallsBackToNull() {
        // A slash-separated time without seconds fails the pattern. Hour and weekday become "null"
        // values, and both interval buckets fall to 0, the same as bucket(null).
        DNNFeatureDto dto = featureDto("2026/12/17 15:30");
        List<String> names = FeatureDtoCovert.covertListByFeatureDto(dto);
        assertEquals(List.of("f4017_null", "f4018_null", "f6017_0", "f6018_0"),
                List.of(names.get(20), names.get(21), names.get(48), names.get(49)));
        assertEquals(0L, FeatureDtoCovert.covertByFeatureDto(dto, FIELDS)[20]);
    }

    @Test
    void bucketsAndLevels() {
        // Null gives 0 and a negative gap gives 1. Edges are inclusive: 10080 stays in bucket 10,
        // while 10081, past the last edge, gets 11.
        assertEquals(List.of(0L, 1L, 7L, 10L, 11L), List.of(bucket(null, orderGmtIntervelBucket), bucket(-5L, orderGmtIntervelBucket),
                bucket(60L, orderGmtIntervelBucket), bucket(10080L, orderGmtIntervelBucket), bucket(10081L, orderGmtIntervelBucket)));
        // Ranks below 20 map to rank plus one, so null acts like 0 and 19 gives 20. From 20 up the
        // levels are -2, -3, -4 and then -1 at 200.
        assertEquals(List.of(1L, 20L, -2L, -3L, -4L, -1L),
                List.of(getRankLevel(null), getRankLevel(19L), getRankLevel(20L), getRankLevel(60L), getRankLevel(199L), getRankLevel(200L)));
        // Day ranks follow the same scheme with a cutoff of 10: 9 gives 10, then -2, -3, -4, and
        // -1 from 100.
        assertEquals(List.of(1L, 10L, -2L, -3L, -4L, -1L),
                List.of(getDayRankLevel(null), getDayRankLevel(9L), getDayRankLevel(10L), getDayRankLevel(49L), getDayRankLevel(99L), getDayRankLevel(100L)));
        // Null and a rate above 1.0 both give -1. From 0.0 the level rises to 2 at 0.06 and to 33
        // at 1.0.
        assertEquals(List.of(-1L, 0L, 2L, 33L, -1L),
                List.of(getCtrIntervelLevel(null), getCtrIntervelLevel(0.0), getCtrIntervelLevel(0.06), getCtrIntervelLevel(1.0), getCtrIntervelLevel(1.5)));
    }
}

package com.torritor.android.lib.util.verify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules PayImpl relies on when it checks a PayInfo before paying. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    static class Bean {
        @NotNull String id;
        @Min(1) Integer count;
        @Max(100) Double amount;
        @Pattern("\\d+") String digits;
        @NotBlank String name;

        Bean(String id, Integer count, Double amount, String digits, String name) {
            this.id = id;
            this.count = count;
            this.amount = amount;
            this.digits = digits;
            this.name = name;
        }
    }

    @Test
    public void validBeanPasses() throws VerifyException {
        Verify.verify(new Bean("a", 1, 100d, "42", "x"));
    }

    @Test
    public void eachBrokenRuleIsReported() {
        try {
            Verify.verify(new Bean(null, 0, 100.5, "4a", ""));
            fail("no VerifyException");
        } catch (VerifyException e) {
            String msg = e.getMessage();
            for (String field : new String[]{"id", "count", "amount", "digits", "name"}) {
                assertTrue(msg, msg.contains(field));
            }
        }
    }

    @Test
    public void onlyTheBrokenFieldIsReported() {
        try {
            Verify.verify(new Bean("a", 5, 1d, "12", "n"));
            Verify.verify(new Bean("a", 5, 1d, "x", "n"));
            fail("no VerifyException");
        } catch (VerifyException e) {
            assertTrue(e.getMessage().contains("digits"));
            assertFalse(e.getMessage().contains("count"));
        }
    }
}

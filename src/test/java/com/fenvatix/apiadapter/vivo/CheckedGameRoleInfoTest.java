package com.fenvatix.apiadapter.vivo;

import static org.junit.Assert.assertEquals;

import com.fenvatix.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The defaults vivo gets for role fields the game left empty: "0" for ids and numbers, "" for names. */
@RunWith(RobolectricTestRunner.class)
public class CheckedGameRoleInfoTest {

    @Test
    public void emptyFieldsGetDefaultsAndSetOnesPassThrough() {
        CheckedGameRoleInfo empty = new CheckedGameRoleInfo(new GameRoleInfo().setGameRoleName("").setServerID(""));
        assertEquals("0", empty.getGameRoleLevel());
        assertEquals("0", empty.getGameRoleID());
        assertEquals("0", empty.getServerID());
        assertEquals("0", empty.getGameBalance());
        assertEquals("0", empty.getVipLevel());
        assertEquals("", empty.getGameRoleName());
        assertEquals("", empty.getServerName());
        assertEquals("", empty.getPartyName());

        CheckedGameRoleInfo set = new CheckedGameRoleInfo(new GameRoleInfo().setGameUserLevel("7").setGameRoleID("r2"));
        assertEquals("7", set.getGameRoleLevel());
        assertEquals("r2", set.getGameRoleID());
    }
}

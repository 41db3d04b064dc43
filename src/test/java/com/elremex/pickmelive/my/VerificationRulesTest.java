/*
 * Checks the backend rules for identity verification, role switching and profile edits by sending
 * requests as the app does, through My.call with each user's token, without building any screen.
 * Users come from My.user and their pictures are registered as uploaded files with My.file, so a
 * URL counts only if it is among that user's files. Each rule is read back from the reply code,
 * from the user row the backend updates in place, or from the notice it stores for the user.
 */
package com.elremex.pickmelive.my;

import static com.elremex.pickmelive.my.My.call;
import static com.elremex.pickmelive.my.My.code;
import static com.elremex.pickmelive.my.My.file;
import static com.elremex.pickmelive.my.My.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * The rules of identity verification, role switching and the profile, asked of the backend
 * stand-in as the app asks.
 */
public class VerificationRulesTest {
    /**
     * The backend's store, used to look up the notices that verifications write.
     */
    private final Store store = TestSupport.backend().store;

    /**
     * Registers front and back ID pictures as the user's own files, prefixing names with the user
     * id so users' files differ.
     */
    private Object[] idPictures(Map<String, Object> user) {
        return new Object[]{"userId", user.get("id"), "idFrontUrl", file(user, user.get("id") + "front.png"),
                "idBackUrl", file(user, user.get("id") + "back.png")};
    }

    /**
     * Concatenates the key-value arrays, appending more after base for one call's parameters.
     */
    private static Object[] with(Object[] base, Object... more) {
        Object[] all = Arrays.copyOf(base, base.length + more.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }

    private Map<String, Object> notice(Map<String, Object> user) {
        // Takes the first notice stored for the user, so each test user is expected to receive one
        // notice.
        return store.first("notices", n -> user.get("id").equals(n.get("userId")));
    }

    @Test
    public void aVerificationPassesWithEveryPictureAndDocumentAndGrantsItsRole() {
        Map<String, Object> host = user("13500000001", "GENERAL");
        // A landlord verification with both ID pictures, type GYZFZLHT and one uploaded
        // certificate passes at once with code 200.
        assertEquals(200, code(call("/jzero/zxw/user/hostIdentityInfoInput", host, with(idPictures(host), "type", "GYZFZLHT",
                "houseCertUrls", Collections.singletonList(file(host, "cert.png"))))));
        assertEquals("HASPASS", host.get("hostChecked"));
        assertEquals("GENERAL,HOSTER", host.get("userRoles"));
        assertEquals("GYZFZLHT", ((Map<?, ?>) ((java.util.List<?>) host.get("zfCertificate")).get(0)).get("type"));
        // The notice for a landlord review carries otherFlag 6 and the passed status.
        assertEquals(6, notice(host).get("otherFlag"));
        assertEquals("HASPASS", notice(host).get("checkStatus"));

        Map<String, Object> agency = user("13500000002", "GENERAL");
        // A building verification with type LPSQZM and one licence grants the role named in
        // userRole, here AGENT.
        call("/jzero/zxw/user/buildIdentityInfoInput", agency, with(idPictures(agency), "type", "LPSQZM", "userRole", "AGENT",
                "licenseUrls", Collections.singletonList(file(agency, "licence.png"))));
        assertEquals("HASPASS", agency.get("buildChecked"));
        assertEquals("GENERAL,AGENT", agency.get("userRoles"));
    }

    @Test
    public void aVerificationMissingAPictureOrWithAnotherKindsDocumentFailsWithItsReason() {
        Map<String, Object> noCertificate = user("13500000003", "GENERAL");
        // An empty certificate list fails the landlord review with a reason naming the
        // property-proof pictures.
        call("/jzero/zxw/user/hostIdentityInfoInput", noCertificate, with(idPictures(noCertificate), "type", "FWSYQZ",
                "houseCertUrls", new java.util.ArrayList<>()));
        assertEquals("NOPASS", noCertificate.get("hostChecked"));
        assertTrue(String.valueOf(noCertificate.get("hostRejectReason")).contains("房产证明图片"));
        assertFalse(String.valueOf(noCertificate.get("userRoles")).contains("HOSTER"));
        assertEquals("审核未通过", notice(noCertificate).get("title"));

        Map<String, Object> landlordDocument = user("13500000004", "GENERAL");
        // FWSYQZ is rejected for a BRAND building verification, with 证明类型 as the missing item.
        call("/jzero/zxw/user/buildIdentityInfoInput", landlordDocument, with(idPictures(landlordDocument), "type", "FWSYQZ",
                "userRole", "BRAND", "licenseUrls", Collections.singletonList(file(landlordDocument, "l.png"))));
        assertEquals("审核未通过，请补充：证明类型", landlordDocument.get("buildRejectReason"));

        Map<String, Object> notUploaded = user("13500000005", "GENERAL");
        // The front picture URL is not among the user's uploaded files, so it counts as missing.
        call("/jzero/zxw/user/generalIdentityInfoInput", notUploaded, "userId", notUploaded.get("id"),
                "idFrontUrl", "http://elsewhere/front.png", "idBackUrl", file(notUploaded, "b.png"));
        assertEquals("审核未通过，请补充：身份证正面照片", notUploaded.get("generalRejectReason"));

        // a rejected verification may be sent again; a passed one may not
        Object[] complete = idPictures(notUploaded);
        assertEquals(200, code(call("/jzero/zxw/user/generalIdentityInfoInput", notUploaded, complete)));
        assertEquals("HASPASS", notUploaded.get("generalChecked"));
        // The rejected user passes on resubmission with code 200, and a further resubmission after
        // passing is refused with 20041.
        assertEquals(20041, code(call("/jzero/zxw/user/generalIdentityInfoInput", notUploaded, complete)));
    }

    @Test
    public void aRoleIsTakenOnlyWhenHeldAndOnlyByItsUser() {
        Map<String, Object> user = user("13500000006", "GENERAL,RENTER");
        // Taking a role not held answers 20040; taking a held one answers 200 and sets
        // currentRole.
        assertEquals(20040, code(call("/jzero/zxw/user/changeRole", user, "userId", user.get("id"), "role", "HOSTER")));
        assertEquals(200, code(call("/jzero/zxw/user/changeRole", user, "userId", user.get("id"), "role", "RENTER")));
        assertEquals("RENTER", user.get("currentRole"));
        Map<String, Object> other = user("13500000007", "GENERAL");
        // Requests for another user's id under a different token answer 20030, both for role
        // changes and nickname edits.
        assertEquals(20030, code(call("/jzero/zxw/user/changeRole", other, "userId", user.get("id"), "role", "GENERAL")));
        assertEquals(20030, code(call("/jzero/zxw/user/updateNick", other, "userId", user.get("id"), "nickName", "别人")));
        // A blank nickname and a head URL not uploaded by the user both answer 20003, leaving the
        // profile unchanged.
        assertEquals(20003, code(call("/jzero/zxw/user/updateNick", user, "userId", user.get("id"), "nickName", " ")));
        assertEquals(20003, code(call("/jzero/zxw/user/updateHead", user, "userId", user.get("id"), "userHead", "http://elsewhere/h.png")));
        assertNotNull(user.get("nickName"));
    }
}

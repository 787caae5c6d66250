/*
 * Keeps Firestore collection and document names, the Cloud Storage folder layout and shared
 * Firebase handles in one singleton, so callers can build references without repeating path
 * strings. The string constants are path segments. The builder functions join them with caller IDs
 * (fid, pid, blockType, roomId, date) into DocumentReference, CollectionReference, Query or
 * StorageReference values. These only describe a location until a caller reads or writes through
 * them. The Firestore-backed vals and the auth and storage handles are resolved once, when the
 * object is first touched, so the default Firebase app must be initialized before any member here
 * is used.
 */
package com.altatro.vlmlogin.objects

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.Query
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

import java.util.Date

/**
 * Being a Kotlin object, its properties initialize top to bottom on first access, so a new val
 * whose initializer reads firestorageRef or settings must be declared below them or it will see
 * null.
 */
object GlobalFirebase {
    /**
     * Top-level collection holding one document per user, keyed by fid; colRef_userbasic and most
     * per-user builders below start from it.
     */
    const val fs_userbasic_info = "user_basic"
    /**
     * Used twice in fsUserPrivateProfile, as both the subcollection name and the single document
     * name inside it.
     */
    const val fs_userprivate_info = "user_private"
    const val fs_bulletin = "bulletin"
    const val fbd_block_a = "block_a"
    const val fbd_postings = "postings"
    /**
     * Several constants share the value "counters" (fbd_blockcounters, fbd_postingcounters,
     * fbd_usercommentcounters, fbd_userfollowscounter, fbd_counters); they are separate names, so
     * changing one moves only the paths built from that name.
     */
    const val fbd_blockcounters = "counters"
    const val fbd_postingcounter = "postingcounter"
    const val fbd_postingcounters = "counters"
    /**
     * Same value as fbd_usercomments, and fbd_postings matches fbd_userPostings; posting comments
     * live under bulletin while user comments live under user_basic, so the equal strings address
     * different places.
     */
    const val fbd_postingcomments = "comments"
    const val fbd_postingcounters_counter_userid = "userid"
    /**
     * Document names inside a post's counters subcollection; the comment, like, dislike and visit
     * builders below each pick one of these.
     */
    const val fbd_postingcounters_commentcounter = "commentcounter"
    const val fbd_postingcounters_visitcounter = "visitcounter"
    const val fbd_postingcounters_likecounter = "likecounter"
    const val fbd_postingcounters_dislikecounter = "dislikecounter"
    const val fbd_card_info: String = "card_info"
    const val matching_table: String = "matching_table"
    /**
     * The value is the stored collection name read by colRefAppBasicMember, so any change to its
     * text moves that reference.
     */
    const val card_distribution_deafult: String = "distribution_deafult"
    const val fbd_card_ok_history: String = "card_history"
    const val fs_user_report = "user_report"
    const val fs_userevaluation = "user_evaluation"
    const val fs_evaluation = "evaluation"
    /**
     * Subcollection of per-rater documents under a user's evaluation document; see
     * fsUserEvaluation.
     */
    const val fs_useridcolletion = "user_ids"
    const val fbd_usercomments = "comments"
    const val fbd_userPostings = "postings"
    const val fbd_usercommentcounters = "counters"
    const val fbd_userfollowing = "following"
    const val fbd_userfollower = "follower"
    const val fbd_userfollowscounter = "counters"
    const val fbd_path_version = "version"
    const val fbd_path_version_versioncheck = "versioncheck"
    const val fbd_path_error_report = "error_report"
    const val fbd_purchasehistory = "purchase_history"
    const val fbd_user_private_chattingList = "chatting_list"
    const val fbd_chattingroomlist = "chattingroomlist"
    /**
     * Per-user subcollection name used by fsUserChattingList; room messages under chattingroomlist
     * use the literal "chat" instead.
     */
    const val chatting_collection = "chat_msg"

    //파이어베이스 콜랙션 참조
    val colRef_userState: CollectionReference = FirebaseFirestore.getInstance().collection("user_state")
    /**
     * A DocumentReference, not a collection: administrative/app_information.
     */
    val colRefAppInformation: DocumentReference = FirebaseFirestore.getInstance().collection("administrative").document("app_information")
    /**
     * fsUserEvaluationRate and fsUserEvaluation rebuild this same path from fs_userbasic_info
     * through their own getInstance call.
     */
    val colRef_userbasic: CollectionReference = FirebaseFirestore.getInstance().collection(fs_userbasic_info)
    val colRef_chatting: CollectionReference = FirebaseFirestore.getInstance().collection(fbd_chattingroomlist)
    val colRef_bulletin: CollectionReference = FirebaseFirestore.getInstance().collection(fs_bulletin)




    const val fbd_counters = "counters"
    const val fbd_path_guestbook_postings = "gps_guestbook_posting"
    const val fbd_path_withme_postings = "withme_chatting"
    const val fbd_path_guestbook_posting_comments = "user_comments"
    const val fbd_counters_visitcounter = "visitcounter"
    const val fbd_counters_likecounter = "likecounter"
    const val fbd_counters_dislikecounter = "dislikecounter"
    /**
     * Among the builders here only fsRefPostingCommenterID uses it; the like, dislike and visit ID
     * builders write the same "userids" segment as a literal, so changing this value would
     * separate commenter markers from the others.
     */
    const val fbd_counters_counter_userids = "userids"
    const val fbd_counters_commentcounter = "commentcounter"
    const val fbs_path_guestbook = "guestbook"
    const val fbs_path_userprofile = "userprofile"
    const val fbs_path_chatting_content = "chattingcontent"
    const val fbs_path_chatting_participant = "participant"
    const val fbs_path_chatting_notification = "notification"
    const val fbs_path_chatting_user_participant_chatting = "user_participant_chatting"
    const val fbs_path_withme = "withme"


    //유저 프라이빗 데이터 베이스 콜랙션
    fun fsUserPrivateProfile(fid: String): DocumentReference
    {return colRef_userbasic.document(fid).collection(fs_userprivate_info).document(fs_userprivate_info)}

    /**
     * Nests a per-region collection under a per-date document: colRefCardInfo("d1", "r1") gives
     * card_info/d1/r1, so regionString becomes a collection name and must be a single path
     * segment.
     */
    fun colRefCardInfo(date: String, regionString: String): CollectionReference {
        return FirebaseFirestore.getInstance().collection(fbd_card_info).document(date).collection(regionString)
    }
    fun colRefPrivatePastCard(fid :String) :CollectionReference
    {return fsUserPublicProfile(fid).collection("past_card")}
    /**
     * One document per date in the distribution_deafult collection.
     */
    fun colRefAppBasicMember(date: String) : DocumentReference
    {return FirebaseFirestore.getInstance().collection(card_distribution_deafult).document(date)}
    /**
     * Filters user_basic on the stored field "fid" instead of addressing the document ID as
     * fsUserPublicProfile does, so it yields zero or more matches and depends on each profile
     * storing its own fid field.
     */
    fun colRefCardDetailInfo(fid :String) : Query
    {return colRef_userbasic.whereEqualTo("fid",fid)}
    fun colRefPrivatetest(fid :String) :CollectionReference
    {return fsUserPublicProfile(fid).collection("test")}

    fun colRefCardHistory(fid :String) :CollectionReference
    {return fsUserPublicProfile(fid).collection(fbd_card_ok_history)}
    /**
     * Strict greater-than: entries whose receivedDate equals date are left out, and, as with any
     * Firestore inequality filter, documents lacking receivedDate never match.
     */
    fun colRefCardHistoryGetter(fid :String,date :Date) :Query
    {return fsUserPublicProfile(fid).collection(fbd_card_ok_history).whereGreaterThan("receivedDate",date)}

    //운영사무국 우편함 콜렉션 참조
    fun fsRefNotifying() :CollectionReference
            =FirebaseFirestore.getInstance().collection("administrative").document("notifying").collection("notifylist")

    /**
     * Policy, terms and version are each single documents directly in the administrative
     * collection, next to app_information, notifying and user_report.
     */
    fun fsRefPolicy() :DocumentReference
        =FirebaseFirestore.getInstance().collection("administrative").document("policy")

    fun fsRefTerms() :DocumentReference
    =FirebaseFirestore.getInstance().collection("administrative").document("terms")

    fun fsRefVersion():DocumentReference
        =FirebaseFirestore.getInstance().collection("administrative").document(fbd_path_version)
    /**
     * Helpdesk text files in Cloud Storage; the file names are part of the object path and must
     * match the uploaded files exactly.
     */
    fun dbRefPolicy() : StorageReference
        = firestorageRef.child("helpdesk/개인정보취급방침.txt")
    fun dbRefTerms(): StorageReference
        = firestorageRef.child("helpdesk/이용약관.txt")
    fun dbRefUsage(): StorageReference
        = firestorageRef.child("helpdesk/이용방법.txt")
    fun dbRefOpenLicense(): StorageReference
        = firestorageRef.child("helpdesk/오픈라이센스.txt")

    /**
     * Reports are stored under administrative/user_report/reports, outside the user_basic tree.
     */
    fun fsReporting(): CollectionReference
        =FirebaseFirestore.getInstance().collection("administrative").document(fs_user_report).collection("reports")

    //유저프로필 참조 변수
    fun fsUserPublicProfile(fid: String): DocumentReference {
        // The document ID is the fid itself; many builders below rebuild this user_basic/{fid}
        // path inline, so a user's document ID must equal their fid for all of them to agree.
        return colRef_userbasic.document(fid)
    }
    //유저의 구입 이력 데이터베이스 참조
    fun fsUserPurchaseHistory(fid: String): CollectionReference {
        return colRef_userbasic.document(fid).collection(fbd_purchasehistory)
    }

    fun fsUserEvaluationRate(targetFid: String): DocumentReference {
        // Parent document holding the evaluation for targetFid; individual ratings sit in its
        // user_ids subcollection.
        return FirebaseFirestore.getInstance().collection(fs_userbasic_info).document(targetFid).collection(fs_userevaluation).document(fs_evaluation)
    }

    fun fsUserEvaluation(targetFid: String, userFid: String): DocumentReference {
        // Keyed by the rater's fid under the rated user: fsUserEvaluation("t1", "u1") gives
        // user_basic/t1/user_evaluation/evaluation/user_ids/u1, so each rater has at most one
        // document per target, and a second write by u1 hits the same document.
        return FirebaseFirestore.getInstance().collection(fs_userbasic_info).document(targetFid).collection(fs_userevaluation).document(fs_evaluation).collection(fs_useridcolletion).document(userFid)
    }

    fun fsUserChattingList(fid: String): CollectionReference {
        // user_basic/{fid}/chat_msg, kept apart from room messages in fsChattingList.
        return fsUserPublicProfile(fid).collection(chatting_collection)
    }

    fun fsChattingList(roomId: String): CollectionReference {
        // Messages for one room: chattingroomlist/{roomId}/chat.
        return colRef_chatting.document(roomId).collection("chat")
    }

    fun fsRefPosting(blockType: String): CollectionReference {
        // Each blockType is a document under bulletin whose postings subcollection holds that
        // board's posts.
        return colRef_bulletin.document(blockType).collection(fbd_postings)
    }

    fun fsRefPostingApost(blockType: String, pid: String): DocumentReference {
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid)
    }

    fun fsRefPostingCommentLists(blockType: String, pid: String): CollectionReference {
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_postingcomments)
    }

    fun fsRefPostingAComment(blockType: String, pid: String, aid: String): DocumentReference {
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_postingcomments).document(aid)
    }

    fun fsRefPostingCommentCounter(blockType: String, pid: String): DocumentReference {
        // Counter documents are addressed by fixed names inside the post's counters subcollection,
        // so each post has exactly one comment, like, dislike and visit counter document.
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_commentcounter)
    }

    fun fsRefPostingLikeCounter(blockType: String, pid: String): DocumentReference {
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_likecounter)
    }

    fun fsRefPostingDislikeCounter(blockType: String, pid: String): DocumentReference {
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_dislikecounter)
    }

    fun fsRefPostingVisitCounter(blockType: String, pid: String): DocumentReference {
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_visitcounter)
    }

    fun fsRefPostingCommenterID(blockType: String, pid: String, fid: String): DocumentReference {
        // Commenter markers hang under the commentcounter document, using the segment from
        // fbd_counters_counter_userids.
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_commentcounter).collection(fbd_counters_counter_userids).document(fid)
    }

    fun fsRefPostingLikeDoc(blockType: String, pid: String): DocumentReference {
        // Resolves to the same path as fsRefPostingLikeCounter, so both give equal references.
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_likecounter)
    }

    fun fsRefPostingLikeRef(blockType: String, pid: String): CollectionReference {
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_likecounter).collection("userids")
    }

    fun fsRefPostingLikeID(blockType: String, pid: String, fid: String): DocumentReference {
        // fsRefPostingLikeID("block_a", "p1", "u1") gives
        // bulletin/block_a/postings/p1/counters/likecounter/userids/u1. Because the document ID is
        // the user's fid, each user has at most one like marker per post, and whether that
        // document exists tells whether the user is in the set.
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_likecounter).collection("userids").document(fid)
    }

    fun fsRefPostingDislikeDoc(blockType: String, pid: String): DocumentReference {
        // Resolves to the same path as fsRefPostingDislikeCounter.
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_dislikecounter)
    }

    fun fsRefPostingDislikeRef(blockType: String, pid: String): CollectionReference {
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_dislikecounter).collection("userids")
    }

    fun fsRefPostingDislikeID(blockType: String, pid: String, fid: String): DocumentReference {
        // Dislike markers use a parallel tree under dislikecounter, so a user's like and dislike
        // documents for one post are distinct and both can exist.
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_dislikecounter).collection("userids").document(fid)
    }

    fun fsRefPostingVisitID(blockType: String, pid: String, fid: String): DocumentReference {
        // Visit markers follow the same one-document-per-fid scheme under visitcounter.
        return colRef_bulletin.document(blockType).collection(fbd_postings).document(pid).collection(fbd_blockcounters).document(fbd_postingcounters_visitcounter).collection("userids").document(fid)
    }

    fun fsRefUserbasicPostingHistory(fid: String): CollectionReference {
        // user_basic/{fid}/postings; fsRefUserbasicPostings addresses one entry in it by pid.
        return colRef_userbasic.document(fid).collection(fbd_userPostings)
    }

    fun fsRefUserbasicCommentList(fid: String): CollectionReference {
        return colRef_userbasic.document(fid).collection(fbd_usercomments)
    }

    fun fsRefUserbasicAComment(fid: String, aidpid: String): DocumentReference {
        // The document ID is aidpid exactly as passed.
        return colRef_userbasic.document(fid).collection(fbd_usercomments).document(aidpid)
    }

    fun fbdRefUserbasicFollowingCounter(fid: String): DocumentReference {
        // Both follow counters are documents in user_basic/{fid}/counters named following and
        // follower, while the user lists live in same-named subcollections directly on the user
        // document (fsRefUserbasicFollowerList, fsRefUserbasicFollowingList).
        return colRef_userbasic.document(fid).collection(fbd_usercommentcounters).document(fbd_userfollowing)
    }

    fun fsRefUserbasicFollowerCounter(fid: String): DocumentReference {
        return colRef_userbasic.document(fid).collection(fbd_usercommentcounters).document(fbd_userfollower)
    }

    fun fsRefUserbasicFollowerList(fid: String): CollectionReference {
        return colRef_userbasic.document(fid).collection(fbd_userfollower)
    }

    fun fsRefUserbasicFollowingList(fid: String): CollectionReference {
        return colRef_userbasic.document(fid).collection(fbd_userfollowing)
    }

    fun fsRefUserbasicPostings(fid: String, pid: String): DocumentReference {
        return colRef_userbasic.document(fid).collection(fbd_userPostings).document(pid)
    }

    /**
     * 8.toLong() binds before the multiplications, so 1024 * 1024 stays Int (1,048,576) and
     * multiplying by 8L gives the Long 8,388,608 bytes, i.e. 8 MiB.
     */
    val LimitMegabyte: Long = 1024 * 1024 * 8.toLong()
    val firestorage: FirebaseStorage = FirebaseStorage.getInstance()
    /**
     * Storage root that every dbRef builder extends. It is declared below functions that read it,
     * which works because those functions run only after the object has finished initializing.
     */
    val firestorageRef: StorageReference = firestorage.reference
    fun dbRefProfilePath(fid: String): StorageReference {
        // Profile files sit under userprofile/{fid}/, with original and thumbnail folders below it
        // and school and job as sibling paths.
        return firestorageRef.child("userprofile/$fid/")
    }

    fun dbRefSchoolCertificationPath(fid: String): StorageReference {
        return firestorageRef.child("userprofile/$fid/school")
    }

    fun dbRefJobCertificationPath(fid: String): StorageReference {
        return firestorageRef.child("userprofile/$fid/job")
    }

    fun dbRefProfileOriginalImages(fid: String): StorageReference {
        return firestorageRef.child("userprofile/$fid/original/")
    }

    fun dbRefProfileOriginalImagesTest(fid: String): StorageReference {
        // Test variant under the separate userprofile_test root, so its files stay apart from the
        // userprofile tree.
        return firestorageRef.child("userprofile_test/$fid/original/")
    }

    fun dbRefProfileTOriginalBasicImages(fid: String): StorageReference {
        // Fixed file name basicprofile_1.jpg; the thumbnail builder uses the same name in its own
        // folder.
        return firestorageRef.child("userprofile/$fid/original/basicprofile_1.jpg")
    }

    fun dbRefProfileThumbnailImages(fid: String): StorageReference {
        return firestorageRef.child("userprofile/$fid/thumbnail/")
    }

    fun dbRefProfileThumbnailBasicImages(fid: String): StorageReference {
        return firestorageRef.child("userprofile/$fid/thumbnail/basicprofile_1.jpg")
    }

    fun dbRefPostingAllData(blockType: String, fid: String, pid: String): StorageReference {
        // Root of one post's Storage folder; the thumbnail, original, audio and writteraudio
        // builders below all extend this bulletin/{blockType}/postings/{fid}/{pid} prefix.
        return firestorageRef.child("bulletin/$blockType/postings/$fid/$pid")
    }

    fun dbRefPostingThumbnailImages(blockType: String, fid: String, pid: String): StorageReference {
        return firestorageRef.child("bulletin/$blockType/postings/$fid/$pid/thumbnail")
    }

    fun dbRefPostingThumbnailImageFilePath(blockType: String, fid: String, pid: String, fileName: String): StorageReference {
        // fileName is appended as given, so it must carry its own extension.
        return firestorageRef.child("bulletin/$blockType/postings/$fid/$pid/thumbnail/$fileName")
    }

    fun dbRefPostingOriginalImages(blockType: String, fid: String, pid: String): StorageReference {
        return firestorageRef.child("bulletin/$blockType/postings/$fid/$pid/original")
    }

    fun dbRefPostingOriginalImageFilePath(blockType: String, fid: String, pid: String, fileName: String): StorageReference {
        return firestorageRef.child("bulletin/$blockType/postings/$fid/$pid/original/$fileName")
    }

    fun dbRefPostingAudioPath(blockType: String, fid: String, pid: String): StorageReference {
        return firestorageRef.child("bulletin/$blockType/postings/$fid/$pid/audio")
    }

    fun dbRefPostingAudioFilePath(blockType: String, posterFid: String, pid: String, aid: String): StorageReference {
        // Appends .3gp to aid: dbRefPostingAudioFilePath("block_a", "u1", "p1", "a9") gives
        // bulletin/block_a/postings/u1/p1/audio/a9.3gp, with the folder keyed by posterFid.
        return firestorageRef.child("bulletin/$blockType/postings/$posterFid/$pid/audio/$aid.3gp")
    }

    fun dbRefPostingWritterAudioPath(blockType: String, fid: String, pid: String): StorageReference {
        return firestorageRef.child("bulletin/$blockType/postings/$fid/$pid/writteraudio")
    }

    fun dbRefPostingWritterAudioFilePath(blockType: String, fid: String, pid: String, aid: String): StorageReference {
        // Same .3gp naming, but under writteraudio, separate from the audio folder.
        return firestorageRef.child("bulletin/$blockType/postings/$fid/$pid/writteraudio/$aid.3gp")
    }

     /**
      * Auth handle fetched once, when the object initializes.
      */
     val fireauth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Built from builder defaults; constructing it does not change any Firestore instance, which
     * takes settings only when they are assigned to it.
     */
    val settings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()


}
